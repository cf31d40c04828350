/*
 * More tab, where each of three rows opens a separate screen with the same slide animation. Like
 * MeFragment, it caches its inflated view in rootView and removes it from its old parent in
 * onDestroyView so it can be attached again. Click listeners are registered in onActivityCreated,
 * so the rows respond only after that runs.
 */
package com.brabetia.e_community.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.CircleLifeActivity;
import com.brabetia.e_community.activity.GameMuneActivity;
import com.brabetia.e_community.activity.MerchantsAndLifeHallActivity;

public class MoreFragment extends Fragment implements OnClickListener{
	private View rootView=null;
	
	private View eCommunityView;
	private View lifeView;
	private View gameView;
	private TextView nickNameView;
	
	private SharedPreferences prefs;
	private FragmentActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == rootView) {
			// Inflated only on the first call; later calls return the same view with its current
			// state.
			rootView = inflater.inflate(R.layout.main_tab_fg_more, null);
		}
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// Without this removal, returning the cached view while it still has a parent would throw
		// IllegalStateException when the fragment is shown again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		parent.removeView(rootView);
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Cached here because onClick uses it to start each screen and to set the transition.
		activity = getActivity();
		eCommunityView = getView().findViewById(R.id.more_e_community);
		gameView = getView().findViewById(R.id.more_game);
		lifeView = getView().findViewById(R.id.more_life);
		
		gameView.setOnClickListener(this);
		eCommunityView.setOnClickListener(this);
		lifeView.setOnClickListener(this);
		
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.more_e_community:
			Intent circle = new Intent(activity,CircleLifeActivity.class );
			activity.startActivity(circle);
			activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case R.id.more_life:
			// This is the only row that passes an extra: flagRemark set to 2, sent to
			// MerchantsAndLifeHallActivity.
			Intent busines=new Intent(getActivity(), MerchantsAndLifeHallActivity.class);
			busines.putExtra("flagRemark", 2);
			activity.startActivity(busines);
			activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case R.id.more_game:
			Intent game = new Intent(activity,GameMuneActivity.class );
			activity.startActivity(game);
			activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 11
				&& resultCode == 200 && nickNameView != null && prefs != null) {
			nickNameView.setText(prefs.getString("E_COMMUNITY_NICKNAME", ""));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}

/*
 * Profile tab of the home screen. The inflated view is cached in rootView and detached in
 * onDestroyView, so the next onCreateView can return the same view. onActivityCreated looks up the
 * rows, registers this fragment as their click handler and opens the login-info preferences.
 * onResume runs after that and fills the header from those preferences. Most rows must first pass
 * checkLoggedIn, which opens the login screen instead of the target; the call and update rows skip
 * that check.
 */
package com.brabetia.e_community.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.ChangeInfoeActivity;
import com.brabetia.e_community.activity.MyInfoActivity;
import com.brabetia.e_community.activity.MyOrderActivity;
import com.brabetia.e_community.activity.MySecondCodeActivity;
import com.brabetia.e_community.activity.RecommendAppActivity;
import com.brabetia.e_community.activity.ToLoginActivity;
import com.brabetia.e_community.activity.VersionActivity;
import com.brabetia.e_community.activity.WalletActivity;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.ImageUtils;

public class MeFragment extends Fragment implements OnClickListener{
	private View rootView=null;
	/**
	 * Package-private so CallConfirmListener can start the dialer through it; it is set in
	 * onActivityCreated.
	 */
	FragmentActivity activity;
	
	private TextView nickName;
	private TextView communityName;
	private ImageView headImage;
	private RelativeLayout orderLayout;
	private RelativeLayout qrCodeLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout callLayout;
	private RelativeLayout suggestLayout;
	private RelativeLayout selfInfoLayout;
	private RelativeLayout accountLayout;
	private RelativeLayout secondInfoLayout;
	private RelativeLayout recommendLayout;
	
	private SharedPreferences prefs;
	private net.tsz.afinal.FinalBitmap imageLoader;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (null == rootView) {
			rootView = inflater.inflate(R.layout.main_tab_fg_me, null);
		}
		return rootView;
	}
	
	@Override
	public void onDestroyView() {
		// The cached view must be detached from its old container, because a view that still has a
		// parent throws IllegalStateException when it is added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		parent.removeView(rootView);
		super.onDestroyView();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reloads the header each time the tab becomes visible, so changes saved by other screens
		// appear. It relies on the views bound in onActivityCreated.
		refreshViews();
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		activity = getActivity();
		imageLoader = ImageUtils.getBitmapCache(activity);
		
		selfInfoLayout = (RelativeLayout) getView().findViewById(R.id.moreSelfInfo);
		accountLayout = (RelativeLayout) getView().findViewById(R.id.my_account);
		orderLayout = (RelativeLayout) getView().findViewById(R.id.my_order);
		updateLayout = (RelativeLayout) getView().findViewById(R.id.my_update);
		callLayout = (RelativeLayout) getView().findViewById(R.id.call_me);
		suggestLayout = (RelativeLayout) getView().findViewById(R.id.my_return_suggest);
		secondInfoLayout = (RelativeLayout) getView().findViewById(R.id.my_second_info);
		qrCodeLayout = (RelativeLayout) getView().findViewById(R.id.my_QR_Code);
		recommendLayout = (RelativeLayout) getView().findViewById(R.id.app_recommend);
		
		selfInfoLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		callLayout.setOnClickListener(this);
		suggestLayout.setOnClickListener(this);
		secondInfoLayout.setOnClickListener(this);
		qrCodeLayout.setOnClickListener(this);
		recommendLayout.setOnClickListener(this);
		
		// This is the same preferences file that refreshViews, getNickName and checkLoggedIn read.
		prefs = activity.getSharedPreferences(CommonUtils.loginInfoKey,
				Context.MODE_PRIVATE);
		
		nickName = (TextView) getView().findViewById(R.id.nickName);
		headImage = (ImageView) getView().findViewById(R.id.my_head_image);
		communityName = (TextView) getView().findViewById(R.id.communityName);
		super.onActivityCreated(savedInstanceState);
	}
	
	private void refreshViews() {
		// A name that is blank after trimming falls back to the not-logged-in label, but a
		// non-blank name is shown untrimmed. For example, "  " shows the label and " Hall " shows
		// " Hall ".
		communityName.setText(prefs.getString("E_COMMUNITY_LIFEHALL_NAME", "").trim().equals("")?"未登录":prefs.getString("E_COMMUNITY_LIFEHALL_NAME", ""));
		// The stored head-photo value is passed through ApiUrls.withSiteRoot and loaded into
		// headImage by the bitmap cache.
		imageLoader.display(headImage, ApiUrls.withSiteRoot(prefs.getString("E_COMMUNITY_MY_HEAD_PHOTO", "")));
		nickName.setText(getNickName());
	}
	
	private String getNickName() {
		String nickNameStr = prefs.getString("E_COMMUNITY_NICKNAME", "");
		// Unlike the community name, only an exactly empty nickname falls back to the label, so
		// whitespace is shown as it is.
		return nickNameStr.equals("") ? "未登录" : nickNameStr;
	}
	
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder;
		Intent intent;
		// Gated rows open their screen with a right-to-left slide. When checkLoggedIn fails, it
		// has already opened the login screen instead.
		switch (v.getId()) {
		case R.id.my_account:
			if(checkLoggedIn()){
				intent = new Intent(activity,
						WalletActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
			break;
		case R.id.moreSelfInfo:
			if(checkLoggedIn()){
				intent = new Intent(activity,
						MyInfoActivity.class);
				// Started for a result with request code 11, so onActivityResult can refresh the
				// nickname after the info screen returns.
				activity.startActivityForResult(intent,11);
				activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
			break;
		case R.id.my_QR_Code:
			if(checkLoggedIn()){
				intent = new Intent(activity,
						MySecondCodeActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
			break;
		case R.id.app_recommend:
			if(checkLoggedIn()){
				intent = new Intent(activity,
						RecommendAppActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
			break;
		case R.id.my_order:
			if(checkLoggedIn()){
				intent = new Intent(activity,
						MyOrderActivity.class);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
			break;
		case R.id.my_second_info:
			if(checkLoggedIn()){
			}
			break;
		case R.id.my_return_suggest:
			if(checkLoggedIn()){
				intent = new Intent(activity,
						ChangeInfoeActivity.class);
				intent.putExtra("type", "request");
				intent.putExtra("info", "");
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
			break;
		// The call row opens a confirm dialog without a login check. Its buttons are handled by
		// CallConfirmListener and CancelDialogListener.
		case R.id.call_me:
			builder = new AlertDialog.Builder(
					activity);
			builder.setMessage("免费客服电话：555-0100-000");
			builder.setTitle("提示");
			builder.setPositiveButton("拨号",
					new CallConfirmListener(this));
			builder.setNegativeButton("取消",
					new CancelDialogListener(this));
			builder.create().show();
			break;
		// The version screen opens without a login check.
		case R.id.my_update:
			intent = new Intent(activity,
					VersionActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		default:
			break;
		}
	}
	
	private boolean checkLoggedIn() {
		// A missing user type defaults to "1", so a user with nothing stored counts as not logged
		// in and is sent to the login screen. Any other value passes.
		if (prefs.getString("E_COMMUNITY_USER_TYPE", "1").equals("1")) {
			Intent login = new Intent(activity, ToLoginActivity.class);
			activity.startActivity(login);
			activity.overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			return false;
		}
		return true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 11 comes from the self-info row. On result code 200 only the nickname label is
		// reloaded from preferences, not the community name or the photo.
		if (requestCode == 11
				&& resultCode == 200) {
			nickName.setText(getNickName());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
}

/*
 * An activity that lets the user pick a lifehall on a wheel. onCreate requests the list for the
 * agent id stored in shared preferences. LifehallLoadCallback fills the names list behind the
 * adapter and preselects the stored choice, and WheelSelectListener keeps selectedIndex in step
 * with the wheel. OK stores the chosen lifehall in AppState.simpleBeanSlots[1] and finishes with
 * result 200; cancel, or a touch the views do not consume, finishes without setting a result.
 */
package com.brabetia.e_community.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.config.SimpleBean;
import com.brabetia.e_community.jsonbean.Lifehall_InfoBean;
import com.brabetia.e_community.request.ApiRequest;
import com.brabetia.e_community.wheelview.ListWheelAdapter;
import com.brabetia.e_community.wheelview.WheelView;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class SelectDialog extends Activity {

	private static final String[] planets = new String[] { "Mercury", "Venus",
			"Earth", "Mars", "Jupiter", "Uranus", "Neptune", "Pluto" };
	/**
	 * Starts at 0 and is changed only by the wheel listener.
	 */
	protected int selectedIndex;
	WheelView wheelView;
	/**
	 * Shared with the adapter; the load callback refills it in place.
	 */
	ArrayList<String> names;
	ListWheelAdapter<String> adapter;
	private SharedPreferences preferences;

	/**
	 * Null until the response arrives and the load callback sets it.
	 */
	ArrayList<Lifehall_InfoBean.Lifehall> lifehalls;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_select);
		wheelView = (WheelView) findViewById(R.id.selecter);
		names = new ArrayList<String>();

		adapter = new ListWheelAdapter<String>(names);

		LifehallLoadCallback callback = new LifehallLoadCallback(this);

		preferences = getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);

		// A missing agent id leaves an empty segment at the end of the request path.
		ApiRequest.sendRequest(
				null,
				"/Public/lifehall_info/agent_id/"
						+ preferences.getString("E_COMMUNITY_AGENT_ID", ""),
				null, false, callback, null);

		// setCameraDistance is called only on SDK levels above 12.
		if (Build.VERSION.SDK_INT > 12) {
			wheelView.setCameraDistance(0.3f);
		}
		wheelView.addChangingListener(new WheelSelectListener(this));

	}

	public void btnClick(View view) {

		switch (view.getId()) {
		case R.id.btnCancle:
			finish();
			break;

		case R.id.btnOk:
			// Before the list loads, or when the index falls outside it, OK does nothing and the
			// activity stays open.
			if (lifehalls == null || selectedIndex < 0
					|| selectedIndex >= lifehalls.size()) {
				break;
			}
			Lifehall_InfoBean.Lifehall lifehall = lifehalls.get(selectedIndex);
			AppState.simpleBeanSlots[1] = new SimpleBean(
					lifehall.getLifehall_id(), lifehall.getLifehall_name());

			setResult(200);
			finish();
			break;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity closes it.
		finish();
		return true;

	}

}

/*
 * Walks the user down a province, city and area chain, with an optional store, and saves the
 * result to the login preferences. Each level is picked on SelectDetailLocationActivity, started
 * with request code 100, a "type" extra and the parent id. The picked id and name come back with a
 * result code for the level: 1, 2, 3 or 6. Picking a higher level clears every level below it. The
 * area reply carries the market type, which decides whether the store row is shown and required.
 * Confirming calls presenter.loadContacts. Its success callback writes the choices to prefs,
 * returns result 9 and closes the screen.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.ContactRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.CommonUtils;

import java.util.List;
import java.util.Timer;

/**
 * 选择地区并绑定小区门店
 * 
 */
public class SelectLocationActivity extends BaseActivity implements ResultCallback<List<HelperPoSort> > {
	/**
	 * Last id and name returned by the detail screen; onActivityResult copies them into the level
	 * that matches the result code.
	 */
	String resultId = null;
	String resultName = null;
	String cityName = null;
	String shgName = null;
	/**
	 * Set only from the area reply (result code 3); "1" shows the store row and makes a store
	 * choice required before confirming and sets user type "2" on success.
	 */
	String marketType = null;
	Timer timer = new Timer();
	private ContactRequest presenter;
	private SharedPreferences prefs;
	/**
	 * 省市区的id
	 */
	private String provinceId, cityId, areaId,shgId;
	private RelativeLayout bindShgLayout;
	private TextView provinceText, cityText, areaText, shgText;
	private int provinceIndex = -1;
	private int cityIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_select_location);
		getMenuButton().setVisibility(View.GONE);
		initTitle();
	}

	@Override
	protected String getDefaultTitle() {
		return "关联小区小区门店";
	}

	/**
	 * 初始化界面标题并绑定信息
	 */
	private void initTitle() {
		// Registers this activity as the presenter's result callback, so the answer to
		// loadContacts arrives in onSuccess or onError.
		presenter = new ContactRequest(this);
		presenter.setContactList(this);
		// Login-info preferences; onSuccess writes the chosen city and store into this file.
		prefs = getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);
		provinceText = (TextView) findViewById(R.id.province_tv);
		cityText = (TextView) findViewById(R.id.city_tv);
		areaText = (TextView) findViewById(R.id.area_tv);
		shgText = (TextView) findViewById(R.id.shg_tv);
		bindShgLayout = (RelativeLayout) findViewById(R.id.bind_shg);
	}

	@Override
	public void btnClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case  R.id.btn_back :
			finish();
			break;
		// Type "1" with parent id "0" asks for the top-level province list; the detail screen
		// answers with result code 1.
		case R.id.select_province: // 选择省份
			intent= new Intent(SelectLocationActivity.this, SelectDetailLocationActivity.class);
			intent.putExtra("type", "1"); 
			intent.putExtra("id", "0"); 
			startActivityForResult(intent, 100);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.select_city: // 选择城市
			if (provinceId == null) {
				showToast("请先选择省份");
			}else{
				// Cities are requested by type "2" under the chosen provinceId; the reply comes
				// back as result code 2.
				intent= new Intent(SelectLocationActivity.this, SelectDetailLocationActivity.class);
				intent.putExtra("type", "2"); 
				intent.putExtra("id", provinceId); 
				startActivityForResult(intent, 100);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;
		case R.id.select_area: // 选择小区
			if (cityId == null) {
				showToast("请先选择城市");
			}else{
				// Areas are requested by type "3" under cityId; the reply carries the market type
				// with result code 3.
				intent= new Intent(SelectLocationActivity.this, SelectDetailLocationActivity.class);
				intent.putExtra("type", "3"); 
				intent.putExtra("id", cityId); 
				startActivityForResult(intent, 100);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			break;
		// The store row is visible only when marketType is "1". The store list is requested by
		// type "6" keyed by cityId, not by areaId, though an area must be chosen first.
		case R.id.bind_shg: // 选择生活馆
			if (cityId == null) {
				showToast("请先选择所在城市");
			}else if(areaId == null){
				showToast("请先选择所在小区");
			}else{
				intent= new Intent(SelectLocationActivity.this, SelectDetailLocationActivity.class);
				intent.putExtra("type", "6"); 
				intent.putExtra("id", cityId); 
				startActivityForResult(intent, 100);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				
			}
			break;

		case R.id.commitData: // 确定
			// An area is always required, but a store only when marketType is "1". For example,
			// marketType "2" with no store still submits loadContacts(areaId, null).
			if (areaId==null) {
				showToast("请先选择所在小区");
			}else if (marketType.equals("1")&&shgId==null) {
				showToast("请先绑定所在小区门店");
			}else {
				presenter.loadContacts(areaId, shgId);
			}
			break;

		default:
			break;
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Extras are read for result codes 1 to 7 on request 100, so data must be present then;
		// only codes 1, 2, 3 and 6 change state below.
		if (resultCode<8&&resultCode>0&&requestCode == 100) {
			Bundle bundle = data.getExtras();
			resultId = bundle.getString("id");
			resultName = bundle.getString("name");
			if (resultCode== 3) {
				marketType = bundle.getString("market");
			}
		}
		// Picking a province clears the earlier city, area and store choices.
		if (requestCode == 100 && resultCode == 1) {
			provinceText.setText(resultName);
			cityText.setText("");
			areaText.setText("");
			provinceId = resultId;
			cityId = null;
			cityName = null;
			areaId = null;
			shgId = null;
			shgName = null;
			shgText.setText("");
		} else if (requestCode == 100 && resultCode == 2) {
			// A new city keeps the province but drops the area and store, so the store list is
			// never asked for under a stale city.
			cityText.setText(resultName);
			cityName = resultName;
			areaText.setText("");
			cityId = resultId;
			areaId = null;
			shgId = null;
			shgName = null;
			shgText.setText("");
		} else if (requestCode == 100 && resultCode == 3) {
			// The area choice keeps any store already picked and only switches the store row's
			// visibility by the market type just read.
			areaText.setText(resultName);
			areaId = resultId;
			if (marketType.equals("1")) {
				bindShgLayout.setVisibility(View.VISIBLE);
			} else {
				bindShgLayout.setVisibility(View.GONE);
			}
		} else if (requestCode == 100&&resultCode == 6) {
			// The store name is kept alongside its id because onSuccess saves both.
			shgText.setText(resultName);
			shgName = resultName;
			shgId = resultId;
		}
	}

	private static Boolean busy = false;

	@Override
	public void onSuccess(List<HelperPoSort> data, int code, String message) {
		// The returned list is not used; what is saved comes from the fields the pickers filled.
		// shgId and shgName can be null when no store was required. Result 9 tells the caller the
		// binding finished.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("E_COMMUNITY_CITY", cityId);
		editor.putString(CommonUtils.cityNameKey, cityName);
		editor.putString("E_COMMUNITY_LIFEHALL_ID", shgId);
		editor.putString("E_COMMUNITY_LIFEHALL_NAME", shgName);
		if (marketType.equals("1")) {
			editor.putString("E_COMMUNITY_USER_TYPE", "2");
		}else {
			editor.putString("E_COMMUNITY_USER_TYPE", "3");
		}
		
		editor.commit();
		setResult(9);
		finish();
	}

	@Override
	public void onError(String data, int code, String message) {
		
	}
}

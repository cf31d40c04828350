/*
 * Two-step picker: it first lists provinces, then the cities of the tapped province, and saves the
 * chosen city name to the login preferences before returning result 200. level selects both the
 * request path in requestPathList and the callback that fills the list. Each callback stores its
 * parsed list and calls updateData, which rebuilds locationList in place so the adapter built in
 * initViews sees the change. Back at city level returns to the province list instead of closing.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.LocationAdapter;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.json.JsonParser;
import com.brabetia.e_community.jsonbean.Agent_info;
import com.brabetia.e_community.jsonbean.Province_info;
import com.brabetia.e_community.request.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class SelectDetailLocation2 extends Activity {

	LocationAdapter locationAdapter;

	private TextView titleView;
	private ListView listView;
	SharedPreferences userPrefs;
	/**
	 * Also indexes requestPathList: 0 uses the province path, 1 the agent path.
	 */
	int level = 0; // 0代表省级，1代表市级
	private int nextLevel = -1;

	private String strTitle = "";

	/**
	 * Indexed by level, so the order must match the level values.
	 */
	private String[] requestPathList = new String[] { "Public/province_info",
			"/Public/agent_info" };


	ArrayList<Province_info.Province> provinceList;
	List<HelperPoSort> locationList;
    Province_info.Province selectProvince;
    ArrayList<Agent_info.Agent_InfoBean> cityList;
	private ApiRequest.InfoCallback provinceCallBack;
	private ApiRequest.InfoCallback cityCallBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_detail_location);
		// Created before initViews because the adapter is built on this same list object.
		if (locationList == null) {
			locationList = new ArrayList<HelperPoSort>();
		}
		provinceCallBack = new ApiRequest.InfoCallback() {

			public void onSuccess(Province_info json, int code, String message) {
				LoadingDialog.dismiss();
				provinceList = json.getArr_province();
				updateData(locationList);
			}

			@Override
			public void onResult(String info) {
				// Parses the raw JSON reply into Province_info, keeps its province list and
				// refills the rows.
				Province_info json = JsonParser.fromJson(info, Province_info.class);
				LoadingDialog.dismiss();
				provinceList = json.getArr_province();
				updateData(locationList);
			}

			public void onError(String url, int reCode, String message) {
				LoadingDialog.dismiss();
				Toast.makeText(SelectDetailLocation2.this, "失败", Toast.LENGTH_SHORT).show();
			}
		};

		cityCallBack = new ApiRequest.InfoCallback() {

			@Override
			public void onResult(String info) {
				// Same flow at city level, parsed as Agent_info.
				Agent_info json = JsonParser.fromJson(info, Agent_info.class);
				LoadingDialog.dismiss();
				cityList = json.getArr_agent();
				updateData(locationList);
			}

			public void onSuccess(Agent_info json, int code, String message) {
				LoadingDialog.dismiss();
				cityList = json.getArr_agent();
				updateData(locationList);
			}

			public void onError(String url, int reCode, String message) {
				LoadingDialog.dismiss();
				Toast.makeText(SelectDetailLocation2.this, "失败", Toast.LENGTH_SHORT).show();
			}
		};
		initViews();
		setTitle();
		loadLocations();
	}

	/**
	 * 根据当前级别获取地址列表
	 */
	final void loadLocations() {
		LoadingDialog.showLoading(this, true, false);
		net.tsz.afinal.http.AjaxParams info = new net.tsz.afinal.http.AjaxParams();
		if (level == 1) {
			info.put("province", "" + selectProvince.getProvince());
		} else {
			info.put("type", "2");
		}

		if (level == 1) {
			// 执行网络请求
			ApiRequest.sendRequest(null, requestPathList[level], info, false,
					cityCallBack, null);
		} else {
			// 执行网络请求
			ApiRequest.sendRequest(null, requestPathList[level], info, false,
					provinceCallBack, null);
		}
	}
	
	
	/**
	 * 初始化控件
	 */
	private void initViews() {
		listView = (ListView) findViewById(R.id.location_lv);
		titleView = (TextView) findViewById(R.id.top_title);
		
		userPrefs = getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);

		Log.i("test", "hpss==" + locationList.size());
		locationAdapter = new LocationAdapter(this, locationList, 6);
		listView.setAdapter(locationAdapter);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The first tap picks a province and reloads the list as cities. A tap at city
				// level saves the chosen city's name for the home bar and returns 200.
				if (level == 0) {
					level = 1;
					// position indexes provinceList directly because updateData builds the rows in
					// the same order.
					selectProvince = provinceList.get(position);
					setTitle();
					loadLocations();
				} else {
					// commit writes the preference synchronously, before the result is set.
					userPrefs.edit().putString(CommonUtils.cityNameKey, cityList.get(position).getCity_name()).commit();
					setResult(200);
					finish();
				}
			}
		});
	}

	/**
	 * 设置标题
	 */
	private void setTitle() {
		switch (level) {
			case 0:
				titleView.setText("选择所在省份");
				break;
			case 1:
				titleView.setText("选择所在城市");
				break;
			case 6:
				titleView.setText("绑定小区门店");
				break;
		}
	}

	/**
	 * 按钮点击事件监听器
	 */
	public void btnClick(View view) {
		final int viewId = view.getId();
		switch (viewId) {
			case R.id.btn_sl_back:
				goBack();
				break;
		}
	}

	/*
	 * 捕捉返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key is consumed and routed through goBack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 处理返回事件
	 */
	public void goBack() {
        // At city level, going back reloads the provinces rather than closing the screen.
        if (level == 1) {
            level = 0;
            loadLocations();
        } else {
            finish();
        }
    }

	/**
	 * 更新列表数据
	 * 
	 * @param sortModels
	 */
	public void updateData(List<HelperPoSort> sortModels) {
		// Called with locationList itself, so the adapter's list object is cleared and refilled
		// rather than replaced. Each province or city becomes one HelperPoSort with its name in
		// str1; for example, 3 cities give 3 rows in server order.
		locationList = sortModels;
		if (level == 0) {
			locationList.clear();
			HelperPoSort bean;
			for (int i = 0; i < provinceList.size(); i++) {
				bean = new HelperPoSort();
				bean.setStr1(provinceList.get(i).getProvince());
				locationList.add(bean);
			}
		} else {
			locationList.clear();
			HelperPoSort bean;
			for (int i = 0; i < cityList.size(); i++) {
				bean = new HelperPoSort();
				bean.setStr1(cityList.get(i).getCity_name());
				locationList.add(bean);
			}
		}
		// Needed because the list was changed in place.
		locationAdapter.notifyDataSetChanged();
	}

}

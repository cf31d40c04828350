/*
 * Single-level location picker driven by the "type" and "id" extras of the starting intent.
 * setTitle maps the type to a title, a request path and key names; ContactRequest fetches the rows
 * and calls onSuccess; and a tap returns the row's id, name and market with the type as the result
 * code. initViews, setTitle and loadLocations must run in that order, since each needs what the
 * previous one set.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.LocationAdapter;
import com.brabetia.e_community.api.ContactRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;

import java.util.List;

public class SelectDetailLocationActivity extends Activity implements ResultCallback<List<HelperPoSort>>{

	LocationAdapter locationAdapter;

	private TextView titleView;
	private ListView listView;
	/**
	 * Also used as the result code returned to the caller.
	 */
	int locationType = 0; // 1代表省级，2代表市级，3代表区域，6代表小区
	int pendingType = -1;

	private String currentTitle = "";

	private String urlPath;

	private String filterKey;

	private String idParam;

	private String valueKey;

	List<HelperPoSort> locationList;
	private ContactRequest locationPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_detail_location);
		initViews();
		setTitle();
		loadLocations();
	}

	/**
	 * 根据id获取所有信息
	 */
	private void loadLocations() {
		// urlPath, filterKey and valueKey come from setTitle, and idParam is the id extra sent
		// under filterKey.
		locationPresenter.postKeyValue(urlPath, filterKey, idParam, valueKey,
				locationType);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		locationPresenter = new ContactRequest(this);
		locationPresenter.setContactList(this);
		listView = (ListView) findViewById(R.id.location_lv);
		titleView = (TextView) findViewById(R.id.top_title);
		Bundle bundle = getIntent().getExtras();

		// Both extras must be present and type must parse as an int, or startup throws.
		locationType = Integer.parseInt(bundle.get("type").toString());
		idParam = bundle.get("id").toString();
	}

	/** 设置适配器 */
	public void setupAdapter() {
		// A new adapter is built on each successful load, with locationType passed through.
		locationAdapter = new LocationAdapter(this, locationList, locationType);
		listView.setAdapter(locationAdapter);

		// A tap returns the row's id, name and market under the list type as result code.
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				HelperPoSort item = locationList.get(position);
				Intent data = new Intent();
				data.putExtra("id", item.getId());
				data.putExtra("name", item.getStr1());
				data.putExtra("market", item.getStr2());
				setResult(locationType, data);
				finish();
			}
		});
	}

	/**
	 * 设置标题
	 */
	private void setTitle() {
		// Each type sets its title, its request path, the key that carries idParam and the key for
		// the returned value.
		switch (locationType) {
		case 1:
			titleView.setText("选择所在省份");
			urlPath = "Base/get_open_province";
			filterKey = "province";
			valueKey = "province";
			break;
		case 2:
			titleView.setText("选择所在城市");
			urlPath = "Base/get_open_city";
			filterKey = "province";
			valueKey = "city";
			break;
		case 3:
			titleView.setText("选择所在区域");
			urlPath = "Member/area_n/";
			filterKey = "city";
			valueKey = "area";
			break;
		case 6:
			titleView.setText("绑定小区门店");
			urlPath = "Base/get_open_lifehall";
			filterKey = "city";
			valueKey = "lifehall_id";
			break;
		}
	}

	/** 按钮点击事件监听器 */
	public void btnClick(View view) {
		final int viewId = view.getId();
		switch (viewId) {
		case R.id.btn_sl_back:
			finish();
			break;
		}
	}

	@Override
	public void onSuccess(List<HelperPoSort> t, int resultCode, String message) {
		// Replaces the list reference, so the adapter is rebuilt rather than notified.
		locationList = t;
		setupAdapter();
	}

	@Override
	public void onError(String errorMessage, int resultCode, String stackMessage) {
	}
}

/*
 * Last step of sign-up, taking the phone, code and hashed password from the intent extras. The
 * user picks a province, then a city, then a store, each through SelectDetailLocationActivity with
 * request code 100. The picker's resultCode of 1, 2 or 6 tells onActivityResult which level was
 * chosen. Picking a higher level clears the levels below it, and submitting needs all three ids.
 * Submit builds the parameter map for service.registerMember, whose callbacks here do nothing.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.AccountRequest2;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.bean.HelperPoSort;

import java.util.HashMap;
import java.util.List;

public class RegisterOtherInfoActivity extends BaseActivity implements
		ResultCallback<List<HelperPoSort>> {
	private TextView provinceTv,cityTv, shgTv;
	private EditText recommendEdit;
	private String phone,code,password,provinceId,cityId,shgId;
	private AccountRequest2 service;
	
	/**
	 * Holds the most recent pick from any level; onActivityResult copies it into the field for
	 * that level.
	 */
	String lastId = null,lastName = null,cityName = null,shgName = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_register_other_info);
		setMenuButtonInvisible(true);
		setTitleText("填写信息");
		initTitle();
		initHandler();
	}
	
	private void initTitle() {
		service = new AccountRequest2(this, null);
		service.setResultCallback(this);
		Bundle bundle = getIntent().getExtras();
		phone = bundle.getString("phone");
		code = bundle.getString("code");
		password = bundle.getString("pwd");
		recommendEdit = (EditText)findViewById(R.id.edit_recommended_number);
		provinceTv = (TextView)findViewById(R.id.province_tv);
		cityTv = (TextView)findViewById(R.id.city_tv);
		shgTv = (TextView)findViewById(R.id.shg_tv);
	}

	@Override
	protected void initHandler() {
	}

	@Override
	public void btnClick(View v) {
		// The base class handles its own ids first, then the ids below are checked.
		super.btnClick(v);
		switch (v.getId()) {
		case R.id.select_province:
			Intent intent1 = new Intent(RegisterOtherInfoActivity.this, SelectDetailLocationActivity.class);
			intent1.putExtra("type", "1");
			// The province list is requested with id "0", while the city and store lists pass the
			// parent level's id.
			intent1.putExtra("id", "0");
			startActivityForResult(intent1, 100);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.select_city:
			// Each level needs its parent's id, which keeps the order province, city, store.
			if (provinceId==null) {
				Toast.makeText(this, "请先选择省份", Toast.LENGTH_LONG).show();
			} else {
				Intent intent2 = new Intent(RegisterOtherInfoActivity.this, SelectDetailLocationActivity.class);
				intent2.putExtra("type", "2");
				intent2.putExtra("id", provinceId);
				startActivityForResult(intent2, 100);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			
			break;
		case R.id.bind_shg:
			if (cityId==null) {
				Toast.makeText(this, "请先选择所在城市", Toast.LENGTH_LONG).show();
			} else {
				Intent intent6 = new Intent(RegisterOtherInfoActivity.this, SelectDetailLocationActivity.class);
				intent6.putExtra("type", "6");
				intent6.putExtra("id", cityId);
				startActivityForResult(intent6, 100);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
			
			break;
		case R.id.commitData:
			
			if (provinceId==null) {
				Toast.makeText(this, "请先选择省份", Toast.LENGTH_LONG).show();
			} else if (cityId==null) {
				Toast.makeText(this, "请选选择您所在区域", Toast.LENGTH_LONG).show();
			} else if (shgId==null) {
				Toast.makeText(this, "请先绑定小区门店", Toast.LENGTH_LONG).show();
			} else {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("loginname", phone);
				map.put("password", password);
				map.put("code", code);
				// A referrer entry shorter than 5 characters, including an empty one, is replaced
				// by the fixed default number.
				if (recommendEdit.getText().toString().length()<5) {
					map.put("guide", "13000000000");
				} else {
					map.put("guide", recommendEdit.getText().toString());
				}
				// Only the store id is sent; the province and city ids just gate this step.
				map.put("lifehall_id", shgId);
				service.registerMember(map, phone);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Extras are read for any resultCode from 1 to 7, but only 1, 2 and 6 are applied below;
		// the others update only lastId/lastName.
		if (resultCode<8&&resultCode>0&&requestCode==100) {
			Bundle bundle = data.getExtras();
			lastId = bundle.getString("id");
			lastName = bundle.getString("name");
		}
		// A new province clears the city and store ids, so a city from an earlier province cannot
		// be submitted.
		if (requestCode==100&&resultCode==1) {
			provinceTv.setText(lastName);
			cityTv.setText("");
			shgTv.setText("");
			provinceId = lastId;
			cityId = null;
			shgId = null;
			Log.i("test", "name=="+lastName+"\nid==="+lastId);
		} else if(requestCode==100&&resultCode==2){
			cityTv.setText(lastName);
			shgTv.setText("");
			cityName = lastName;
			cityId = lastId;
			shgId = null;
			Log.i("test", "name=="+lastName+"\nid==="+lastId);
		} else if(requestCode==100&&resultCode==6){
			shgTv.setText(lastName);
			shgName = lastName;
			shgId = lastId;
			Log.i("test", "name=="+lastName+"\nid==="+lastId);
		}
	}

	/**
	 * The registration result is not handled here.
	 */
	@Override
	public void onSuccess(List<HelperPoSort> items, int count, String desc) {
		
	}

	@Override
	public void onError(String msg, int msgCode, String desc) {
		
	}
}

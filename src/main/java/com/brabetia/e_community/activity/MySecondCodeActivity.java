/*
 * Requests the user's QR code data through AccountRequest when the screen opens and draws it with
 * ImageUtils.createQrBitmap. The reply reaches onSuccess, which passes it to showQrCode; empty
 * data closes the screen with a toast, and onError closes it with no message.
 */
package com.brabetia.e_community.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.AccountRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.utils.ImageUtils;

import java.util.HashMap;
import java.util.Map;

public class MySecondCodeActivity extends BaseActivity implements ResultCallback{
	
	private AccountRequest qrPresenter;
	private ImageView qrCodeView;
	/**
	 * ResultCallback is used raw, so the result arrives as Object and is cast to String here.
	 */
	@Override
	public void onSuccess(Object result, int code, String message) {
		showQrCode((String) result, code, message);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentLayout(R.layout.activity_my_second_code);
		initTitle();
		super.setMenuButtonInvisible(true);
		initViews();	
	}
		
	private void initTitle() {
		super.setTitleText("我的二维码");
	}
	
	private void initViews() {
		qrPresenter = new AccountRequest(this);
		qrPresenter.setCallback(this);
		qrCodeView = (ImageView) findViewById(R.id.second_code);
		Map<String,String> params = new HashMap<String,String>();
		params.put("user_type", preferences.getString("E_COMMUNITY_USER_TYPE", "1"));
		qrPresenter.requestQrcode(params);
	}
	
	/**
	 * Only code 3 draws anything; any other code leaves the image empty, and a null bitmap from
	 * createQrBitmap sets nothing.
	 */
	public void showQrCode(String string,int level, String message){
		if(level==3){
			Bitmap bitmap = null;
			if(string!=null&&!"".equals(string)){
				bitmap = ImageUtils.createQrBitmap(string,this);
			}else{
				super.showToast("没有获取到二维码数据");
				finish();
			}
			if(bitmap!=null){
				qrCodeView.setImageBitmap(bitmap);
			}
		}
	}
	
	@Override
	public void onError(String error, int code, String resultCode) {
		// Any request failure closes the screen with no message.
		finish();
	}
}

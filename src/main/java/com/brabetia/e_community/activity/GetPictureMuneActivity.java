/*
 * Menu for choosing camera or gallery, widened to the display width; the choice goes back to the
 * caller as the result code, and the screen closes with a top-to-bottom animation.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.CommonUtils;

/**
 * 选择拍照或从相册获取图片
 * 
 */
public class GetPictureMuneActivity extends Activity {
	public static String savedPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_picture);
		Display d = getWindowManager().getDefaultDisplay();
		// The window's attribute width is set to the full display width.
		getWindow().getAttributes().width = d.getWidth();
		initData();
	}

	private void initData() { 
	}


	/**
	 * 按钮点击事件
	 * @param v
	 */
	public void btnClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancle:{
			// Cancel sets no result, so the caller receives the default RESULT_CANCELED.
			finish();
			overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
			break;}
		case R.id.photo:
			// Gallery returns RESULT_GALLERY and camera returns RESULT_CAMERA; the caller tells them
			// apart by result code.
			setResult(CommonUtils.RESULT_GALLERY);
			finish();
			overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
			break;
		case R.id.carmera:
			setResult(CommonUtils.RESULT_CAMERA);
			finish();
			overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch not handled by a child view closes the menu without a result.
		finish();
		return true;
	}


}

/*
 * Shows one picture full screen: the "url" extra is prefixed through ApiUrls.withSiteRoot and
 * loaded into the ImageView by FinalBitmap, and any touch on the screen closes it without a
 * transition animation.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.ImageView;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;

import net.tsz.afinal.FinalBitmap;

/**
 * 功能描述：查看大图
 */
public class ShowBigPictureActivity extends Activity {
	private ImageView bigImage;// 用来显示大图

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_big_picture);

		loadPicture();
	}

	/**
	 * 装载图片
	 */
	private void loadPicture() {
		bigImage = (ImageView) findViewById(R.id.bigImage);
		Bundle bundle = this.getIntent().getExtras();
		String url = bundle.getString("url");
		FinalBitmap.create(this).display(bigImage, ApiUrls.withSiteRoot(url));
	}

	/**
	 * 点击屏幕退出显示大图
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Finishes on the first touch event delivered, whatever its action.
		finish();
		overridePendingTransition(0, 0);// 去掉动画效果
		return super.onTouchEvent(event);
	}
}

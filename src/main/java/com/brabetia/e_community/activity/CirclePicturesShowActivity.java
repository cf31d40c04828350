/*
 * Shows the pictures whose paths are held in SendContentActivity.imagePaths in a ViewPager,
 * starting at the position passed in the "selectionPosition" extra, with an "n/total" counter.
 * Three pages are inflated up front and reused. Delete removes the current picture from both the
 * shared path list and the local bitmaps, then rebuilds the pages. Closing through the back
 * button, the back key, deleting the last picture or having no path list sets result 220 and
 * finishes with the left-to-right slide animation.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.ImageCache;

import java.util.ArrayList;
import java.util.List;

public class CirclePicturesShowActivity extends Activity {

	private List<Bitmap>  bitmaps;
	private Bitmap bitmap;
	private ViewPager viewPager; // 放置图片的ViewPager
	private View firstPage, secondPage, thirdPage;
	/**
	 * Index of the page on screen. PageChangeListener updates it, and delete uses it to pick which
	 * picture to remove.
	 */
	private int currentIndex = 0; // 当前图片的索引号
	private TextView pageCountView;
	private ImageCache imageCache = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_pictures_show);
		initView();

	}

	private int selectedPosition = 0;
	private int screenWidth = 480;
	private int screenHeight = 800;

	private void initView() {
		viewPager = (ViewPager) findViewById(R.id.pic_viewpager);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		LayoutInflater layoutInflater = LayoutInflater.from(this);
		firstPage = layoutInflater.inflate(R.layout.lv_image_item, null);
		secondPage = layoutInflater.inflate(R.layout.lv_image_item, null);
		thirdPage = layoutInflater.inflate(R.layout.lv_image_item, null);
		pageCountView = (TextView) findViewById(R.id.picture_count);
		// The extra is read through toString and parsed, so any value whose text is an integer
		// works. A missing extra throws.
		selectedPosition = Integer.parseInt(getIntent().getExtras()
				.get("selectionPosition").toString());
		loadBitmaps();
	}

	/**
	 * 加载图片到三个页卡
	 */

	public void loadBitmaps() {
		// Each call decodes every path again into a new list, which is how delete refreshes the
		// pages.
		bitmaps = new ArrayList<Bitmap>();
		if (SendContentActivity.imagePaths != null) {
			for(int i=0;i < SendContentActivity.imagePaths.size();i++){
		
				bitmap = BitmapFactory
						.decodeFile(SendContentActivity.imagePaths.get(i));
				bitmaps.add(bitmap);
		
			}
			showPages();
		} else {
			// With no shared path list there is nothing to show, so the activity closes with
			// result 220.
			Toast.makeText(this, "没有图片显示", Toast.LENGTH_LONG).show();
			setResult(220);
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_rigth);
			bitmaps.clear();
		}
	}

	public void showPages() {
		// Only the first three bitmaps are placed, one per page.
		for (int i=0;i < bitmaps.size();i++) {
			switch (i) {
			case 0:
				ImageView im1 = (ImageView) firstPage
						.findViewById(R.id.house_iv);
				im1.setImageBitmap(bitmaps.get(i));
				break;
			case 1:
				ImageView im2 = (ImageView) secondPage
						.findViewById(R.id.house_iv);
				im2.setImageBitmap(bitmaps.get(i));
				break;
			case 2:
				ImageView im3 = (ImageView) thirdPage
						.findViewById(R.id.house_iv);
				im3.setImageBitmap(bitmaps.get(i));
				break;
			}
		}
		ArrayList<View> iv_list = new ArrayList<View>();//将要分页显示的View装入数组中 
		// The pager gets pages only for one to three pictures; any other count leaves it empty.
		// For example, two pictures give firstPage and secondPage.
		switch (bitmaps.size()) {
		case 1:
			iv_list.add(firstPage);			
			break;
		case 2:
			iv_list.add(firstPage);
			iv_list.add(secondPage);
			break;
		case 3:
			iv_list.add(firstPage);
			iv_list.add(secondPage);
			iv_list.add(thirdPage);
			break;
		}
		PicturePagerAdapter photopager = new PicturePagerAdapter(
				CirclePicturesShowActivity.this, iv_list);	
		// 显示当前页在所有总页的信息
		pageCountView.setText((selectedPosition + 1) + "/" + bitmaps.size());
		viewPager.setAdapter(photopager);
		viewPager.setCurrentItem(selectedPosition);
	
	}

	public void btnClick(View v) {
		switch (v.getId()) {
		case R.id.show_image_btn_back:
			bitmaps.clear();
			setResult(220);
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
			break;
		case R.id.delete:		
			Log.d("TAH", "remove" + currentIndex);	
			// The path is also removed from SendContentActivity's static list, so that screen sees
			// the deletion. For example, deleting index 2 of three leaves two, and currentIndex is
			// then clamped to 1 below.
			SendContentActivity.imagePaths.remove(currentIndex);
			bitmaps.remove(currentIndex);	
			// Removing the last picture closes the activity.
			if(bitmaps.size() == 0){
				setResult(220);
				finish();
				overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
			}
			// Both indexes are clamped to the new last index before the pages are rebuilt.
			if (selectedPosition >= bitmaps.size()) {
				selectedPosition = bitmaps.size()-1;
			}
			if (currentIndex >= bitmaps.size()) {
				currentIndex = bitmaps.size()-1;
			}
			loadBitmaps();
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(220);
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
		}
		// The back key still reaches the default handling after finish is called.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 页卡切换监听
	 */

	public class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageSelected(int arg0) {
			
			Log.d("TAH","MyOnPageChangeListener"+currentIndex + "---"+selectedPosition);
			// Both indexes follow the page the user swipes to, and every case writes the same
			// counter text. For example, page 1 of three shows "2/3".
			currentIndex = arg0;
			selectedPosition = arg0;
			switch (arg0) {
			case 0:
				pageCountView.setText((currentIndex + 1) + "/"
						+ bitmaps.size());
				break;
			case 1:
				pageCountView.setText((currentIndex + 1) + "/"
						+ bitmaps.size());
				break;
			case 2:
				pageCountView.setText((currentIndex + 1) + "/"
						+ bitmaps.size());
				break;
			case 3:
				pageCountView.setText((currentIndex + 1) + "/"
						+ bitmaps.size());
				break;
			case 4:
				pageCountView.setText((currentIndex + 1) + "/"
						+ bitmaps.size());
				break;
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	}
}

/*
 * Image picker that shows MediaStore external images in a grid. queryImages opens a cursor over
 * file paths and starts ScaleImageLoadThread. When scrolling nears the end, LoadImagesThread loads
 * the next page of 30 rows. Each readable file is decoded at reduced size, scaled to 150x150 and
 * added to thumbnails, the list the adapter shows. Its path goes into the static imagePathMap, and
 * the handler gets message 1 per image and 2 per page. The selection lives in the static
 * ScaleImageGridAdapter.selectedItems, cleared on every exit, and is returned as an Object array
 * under "selectPicture" with result 200.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.adapter.ScaleImageGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScaleImageFromSdcardActivity extends Activity implements
		AbsListView.OnScrollListener {
	GridView gridView;
	Cursor cursor;
	int visibleCount;
	Bitmap currentBitmap;
	/**
	 * Pages are 1-based, so page n covers cursor rows (n-1)*30 to n*30-1.
	 */
	int page = 1;
	int pageSize = 30;
	Context context = this;
	int totalCount = 0;
	int loadedCount = 0;
	/**
	 * Keys count only decoded images, so key 3 is the fourth decoded file, not cursor row 3, if
	 * any file failed.
	 */
	public static HashMap<Integer, String> imagePathMap = new HashMap<Integer, String>();
	List<Bitmap> thumbnails = new ArrayList<Bitmap>();
	ScaleImageGridAdapter adapter;
	int lastVisibleIndex = 0;
	// 翻页标记
	boolean canLoadMore = false;
	LoadImagesThread loadThread;
	GestureDetector gestureDetector;
	Handler handler = new ScaleImageHandler(this);

	public int size;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.setContentView(R.layout.select_image_from_sdcard);
		// Runs before initView, so the loader may fill thumbnails first; the adapter is given the
		// same list in initView.
		queryImages();
		initView();

	}

	public void initView() {
		size = getIntent().getExtras().getInt("size");
		adapter = new ScaleImageGridAdapter(this);
		gridView = (GridView) findViewById(R.id.gridview);
		adapter.setItems(thumbnails);
		gridView.setAdapter(adapter);
		gridView.setOnScrollListener(this);
		gridView.setOnItemClickListener(new ScaleImageItemClickListener(this));
	}

	public void btnClick(View v) {
		switch (v.getId()) {
		case R.id.image_btn_back:
			this.finish();
			// The selection is static, so each exit clears it and the next opening starts empty.
			ScaleImageGridAdapter.selectedItems.clear();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_to_rigth);
			break;

		case R.id.btn_clear_select:
			ScaleImageGridAdapter.selectedItems.clear();
			adapter.notifyDataSetChanged();
			break;

		case R.id.btn_send_picture:
			Intent intent = new Intent();
			intent.putExtra("selectPicture", adapter.getSelectedItems().toArray());
			setResult(200, intent);
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_rigth);
			ScaleImageGridAdapter.selectedItems.clear();
			break;
		default:
			break;
		}

	}

	public void queryImages() {
		String[] projection = new String[] { Media.DATA };
		cursor = managedQuery(Media.EXTERNAL_CONTENT_URI, projection, null,
				null, null);
		try {
			// If the query failed, a toast is shown and the activity finishes.
			totalCount = cursor.getCount();
		} catch (Exception e) {
			Toast.makeText(this, "sdk未准备好", Toast.LENGTH_LONG).show();
			finish();
		}

		ScaleImageLoadThread thread = new ScaleImageLoadThread(this);
		thread.start();
	}

	public String getSdcardPath() {
		String sdcardPath = null;
		boolean sdcardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
		if (sdcardExist) {
			sdcardPath = Environment.getExternalStorageDirectory().toString();
		}
		return sdcardPath;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		visibleCount = visibleItemCount;
		// For example, 12 first and 9 visible gives last visible index 20.
		lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		int itemsLastIndex = adapter.getCount() - 1;
		// Loading starts once the last visible item is within 5 of the end: with 30 items,
		// lastIndex is 24.
		int lastIndex = itemsLastIndex - 5;
		if (canLoadMore && lastVisibleIndex >= lastIndex) {
			canLoadMore = false;
			page++;
			loadThread = new LoadImagesThread();
			loadThread.start();
		}
	}

	class LoadImagesThread extends Thread {
		@Override
		public void run() {
			try {
				// Page 2 moves to row 30.
				cursor.moveToPosition((page - 1) * pageSize); // 游标移动到指定位置
				for (int i = 0; i < pageSize; i++) {
					// Skips slots past the end; with totalCount 70, page 3 only reads rows 60 to
					// 69.
					if (totalCount > (page - 1) * pageSize + i) {

						int index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); // cursor对象依赖于Content
						// Provider 此处得到索引
						String filePath = cursor.getString(index); // 获取常量指定列的数据 图像的绝对路径
						BitmapFactory.Options options = new BitmapFactory.Options();
						// Decodes at a quarter of the width and height, so 1/16 of the pixels,
						// before scaling.
						options.inSampleSize = 4;
						currentBitmap = BitmapFactory.decodeFile(filePath,
								options);
						// 若获得图片资源
						if (currentBitmap != null) {
							imagePathMap.put(loadedCount, filePath);
							loadedCount++;
							Bitmap thumbnail = Bitmap.createScaledBitmap(
									currentBitmap, 150, 150, false);
							thumbnails.add(thumbnail);
							handler.sendEmptyMessage(1);
						}
					}
					// Advances for every slot, including skipped ones, so the cursor row stays
					// (page-1)*30+i.
					cursor.moveToNext(); // 游标移动到下一条数据
				}
			} catch (Exception e) {
			}
			// Sent after the loop, and also when an exception ends the page early.
			handler.sendEmptyMessage(2);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes on a selection returned by a child started with request 100 as if it were made
		// here.
		if (requestCode==100&&resultCode==200) {
			Object[] file = (Object[]) data.getExtras().get("selectPicture");
			Intent intent = new Intent();
			intent.putExtra("selectPicture", file);
			setResult(200, intent);
			finish();
			overridePendingTransition(R.anim.in_from_left,
					R.anim.out_to_rigth);
			ScaleImageGridAdapter.selectedItems.clear();
		}
	}
}

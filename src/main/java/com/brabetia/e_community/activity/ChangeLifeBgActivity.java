/*
 * Replaces the life-circle background picture with one picked from the gallery or taken with the
 * camera, cropped to 4:3 at 400x300 and then uploaded. Control runs through onActivityResult as a
 * chain of request codes. Code 100 comes back from the picture menu and chooses the source, 1
 * returns a cropped gallery pick, and 2 returns a camera shot that is then sent to the cropper as
 * 88. picUri carries the target file between these steps and is kept in the instance state. The
 * upload ends in saveLifePicture on success or onError on failure, and both finish the activity.
 */
package com.brabetia.e_community.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.LifeCircleRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.config.AppPaths;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.MyApplication;

import java.io.File;

public class ChangeLifeBgActivity extends Activity implements ResultCallback {

	private LifeCircleRequest uploader;
	
	/**
	 * Points at the file the next step writes to; it is restored in onCreate so a recreated
	 * activity still knows where the camera or cropper put the image.
	 */
	private Uri picUri;

	@Override
	public void onSuccess(Object data, int action, String entityName) {
		saveLifePicture((String)data,action,entityName);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changebg);
		
		uploader = new LifeCircleRequest();
		// Upload replies come back as strings through onSuccess and onError.
		uploader.setStringCallback(this);
		if (savedInstanceState != null) {
			picUri = savedInstanceState.getParcelable("picUri");
		}
		
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("picUri", picUri);
	}
	
	public void btnClick(View v) {
		Intent intent = new Intent(ChangeLifeBgActivity.this, GetPictureMuneActivity.class);
		// Any button wired to this handler opens the same source menu; its result code, not a
		// request code, tells which source was picked.
		startActivityForResult(intent, 100);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent imageReturnIntent) {
		
		// Checked first, so without mounted external storage every returning result, including a
		// finished crop, only shows this toast.
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			Toast.makeText(this, "没有内存卡，暂时不能进行此操作！", Toast.LENGTH_SHORT).show();
		} else if (resultCode == CommonUtils.RESULT_GALLERY && requestCode == 100) {//选择 打开相册
			File file = new File(AppPaths.imageDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			// Deleting the old file first makes the picker write a fresh image to a fixed path.
			File file1 = new File(file, "ph.jpg");
			if (file1.exists()) {
				file1.delete();
			}
			picUri = Uri.fromFile(file1);
			
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 4);
			intent.putExtra("aspectY", 3);
			intent.putExtra("outputX", 400);
			intent.putExtra("outputY", 300);
			intent.putExtra("scale", true);
			// The cropped image is written to picUri instead of being returned inside the result
			// Intent.
			intent.putExtra("return-data", false);
			intent.putExtra("output", picUri);
			intent.putExtra("noFaceDetection", true); // no face detection

			startActivityForResult(intent, 1);

		} else if (resultCode == CommonUtils.RESULT_CAMERA && requestCode == 100) {
		//选择 相机
			File file = new File(AppPaths.imageDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			File file1 = new File(file, "ph.jpg");
			if (file1.exists()) {
				file1.delete();
			}
			picUri = Uri.fromFile(file1);
			
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			Uri uri = Uri.fromFile(file1);
			intent.putExtra("output", uri);
			startActivityForResult(intent, 2);
			
		} else if (resultCode == RESULT_OK && requestCode == 1 ) {//相册裁剪完成，上传
			
			SharedPreferences preferences = getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);
			String userType = preferences.getString("E_COMMUNITY_USER_TYPE", "1");
			
			// Uploads the file the gallery cropper wrote, ph.jpg.
			String filePath = picUri.getPath();
			uploader.uploadPicture(userType, filePath,2);
			
		} else if (resultCode == RESULT_OK && requestCode == 2) {//拍照完成，进行裁剪
			// picUri still points at the camera shot ph.jpg here, so the crop source is set before
			// picUri is switched to ph1.jpg as the crop output. Reversing these steps would hand
			// the cropper a file that was just deleted.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(picUri, "image/*");
			
			File file = new File(AppPaths.imageDir);
			if (!file.exists()) {
				file.mkdirs();
			}
			File file1 = new File(file, "ph1.jpg");
			if (file1.exists()) {
				file1.delete();
			}
			picUri = Uri.fromFile(file1);
			
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 4);
			intent.putExtra("aspectY", 3);
			intent.putExtra("outputX", 400);
			intent.putExtra("outputY", 300);
			intent.putExtra("scale", true);
			intent.putExtra("output", picUri); // 返回一个文件
			intent.putExtra("return-data", true);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true); // no face detection
			startActivityForResult(intent, 88);
		} else if (requestCode == 88) {
			if (resultCode == RESULT_OK) {
				SharedPreferences preferences = getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);
				String userType = preferences.getString("E_COMMUNITY_USER_TYPE", "1");
				
				String filePath = picUri.getPath();
				uploader.uploadPicture(userType, filePath,2);
			}// end if RESULT_OK
		}// end select
	}

	
	public void saveLifePicture(String json,int action, String entityName) {
			SharedPreferences preferences = getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			// The raw reply string is stored as the new background picture value.
			editor.putString("E_COMMUNITY_LIFE_PICTURE", json);
			editor.commit();
			
			Intent intent = new Intent();
			// The local cropped file is handed back to the caller as the result data.
			intent.setData(picUri);
			setResult(RESULT_OK, intent);
			Toast.makeText(this, "修改成功", Toast.LENGTH_LONG).show();
			finish();
	}

	@Override
	public void onError(String json, int action, String entityName) {
		// Entity name "825" sends the app-wide exit broadcast. Any other non-empty name shows the
		// reply text, and an empty one shows a generic message. In every case the screen then
		// closes with RESULT_CANCELED.
		if ("825".equals(entityName)) {
			MyApplication.sendExitBroadcast(this);
		} else if (!"".equals(entityName)) {// 逻辑失败
			Toast.makeText(getApplicationContext(), json, Toast.LENGTH_LONG)
					.show();
		} else {// 请求失败
			Toast.makeText(getApplicationContext(), "服务器升级中...", Toast.LENGTH_LONG).show();
		}
		setResult(RESULT_CANCELED);
		finish();
	}
}

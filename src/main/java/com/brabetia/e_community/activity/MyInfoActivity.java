/*
 * Shows the signed-in user's profile from the login SharedPreferences and lets the user change the
 * head photo, nickname, address, linked store and passwords, or sign out. Each action starts
 * another screen with a request code, and onActivityResult routes the replies. A picture menu
 * leads to the camera, the gallery or a picture picker, and each path crops into one fixed file
 * under AppPaths.headImageDir. Request 88 then shrinks that file and uploads it. A what-200
 * message in onPollMessage carries the server's JSON reply; on success the new photo path is saved
 * to prefs and shown again.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.AppPaths;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.ExitMuneDialog;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ImageUtils;
import com.brabetia.e_community.utils.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity {
	/**
	 * Every capture, pick and crop writes to this one name inside AppPaths.headImageDir, so each
	 * new photo replaces the previous one on disk.
	 */
	private String headImageFileName="head_image.jpg";
	private SharedPreferences prefs;
	private ImageView headImageView;
	
	private TextView nickNameView;
	private TextView addressView;
	private TextView accountView;
	private TextView lifeHallView;
	/**
	 * Path and Uri of the working image, set afresh by the onActivityResult branches before the
	 * next intent is started.
	 */
	private String imagePath;
    private Uri imageUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentLayout(R.layout.activity_my_info);
		initTitle();
		super.setMenuButtonInvisible(true);
		initViews();	
	}
		
	private void initTitle() {
		super.setTitleText("个人信息");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// SelectLocationActivity is started without a result, so the store label is read again
		// here each time the screen returns to the foreground; a blank or whitespace-only name
		// shows the not-linked text instead.
		if (prefs.getString("E_COMMUNITY_LIFEHALL_NAME", "").trim().equals("")) {
			lifeHallView.setText("您还未关联小区门店");
		} else {
			lifeHallView.setText(prefs.getString("E_COMMUNITY_LIFEHALL_NAME", ""));
		}
	}
	
	private void initViews() {
		bitmapLoader=ImageUtils.getBitmapCache(this);
		// prefs must be set before onResume reads it; onCreate calls this method, and onCreate
		// always runs before onResume, so the order holds.
		prefs = super.getSharedPreferences(CommonUtils.loginInfoKey, MODE_PRIVATE);
		nickNameView = (TextView) findViewById(R.id.my_nickName_tv);
		addressView = (TextView) findViewById(R.id.my_address_tv);
		accountView = (TextView) findViewById(R.id.account_tv);
		lifeHallView = (TextView) findViewById(R.id.my_lifehall_tv);
		headImageView = (ImageView) findViewById(R.id.head_image);
		
		bitmapLoader.display(headImageView, ApiUrls.withSiteRoot(prefs.getString("E_COMMUNITY_MY_HEAD_PHOTO","")));
	
		nickNameView.setText(prefs.getString("E_COMMUNITY_NICKNAME", ""));
		addressView.setText(prefs.getString("E_COMMUNITY_MY_ADDRESS", ""));
		accountView.setText(prefs.getString("E_COMMUNITY_MOBILE", ""));
	}
	/**
	 * Status value that marks a successful reply; it is compared as the string "2" because the
	 * JSON status is read through toString.
	 */
	public static final int SUCCESS_CODE=2;

	/**
	 * Only what 200 is handled. An empty reply counts as success; otherwise the reply is parsed as
	 * JSON with status and info. On status 2, info is itself JSON whose picture field is the new
	 * head photo path. Any other status is turned into a message by CommonUtils.getErrorMessage.
	 */
	@Override
	protected void onPollMessage(Message msg) {
		super.onPollMessage(msg);
		switch (msg.what) {
		case 200: {
			String text = msg.obj.toString();
			if (text == null) {
				super.showToast( "服务器升级中...");
			} else if ("".equals(text)) {
				super.showToast("成功");
			} else {
               String info=null;
               String status=null;
				try {
					 JSONObject json = new JSONObject(text);
					 info=json.get("info").toString();
					 status=json.get("status").toString();
				} catch (JSONException e) {
					 Toast.makeText(MyInfoActivity.this, "服务器升级中...", Toast.LENGTH_LONG).show();
				}
			   if(status!=null){
				   // Because info was read with toString, an info object comes back as JSON text,
				   // which is why it is parsed a second time below.
				   if(status.equals(SUCCESS_CODE+"")){
				     try {
						JSONObject js=new JSONObject(info);
						Editor ed=prefs.edit();
						ed.putString("E_COMMUNITY_MY_HEAD_PHOTO", js.getString("picture"));			
						// commit writes synchronously, so the display call below reads the new
						// path back from prefs.
						ed.commit();
						bitmapLoader.display(headImageView, ApiUrls.withSiteRoot(prefs.getString("E_COMMUNITY_MY_HEAD_PHOTO","")));
						showToast("成功");
				     } catch (JSONException e) { }
				   }else{
					   super.showToast( CommonUtils.getErrorMessage(Integer.parseInt(status)));
				   }
			   }else{
				   super.showToast("服务器升级中...");
			   }
		    }
			// Runs for every what-200 message whichever branch ran, closing any loading dialog
			// such as the one opened before the upload.
			LoadingDialog.dismiss();
		  }
		}
	}

	/**
	 * Each launch uses a request code that onActivityResult matches: 100 for the picture menu, 123
	 * for nickname or address edits, 111 for the exit dialog. The store and password screens are
	 * started with no result.
	 */
	@Override
	public void btnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Result 200 is sent back to the caller on every exit, both here and from the back key
			// in onKeyDown.
			setResult(200);
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
			break;
		case R.id.my_head_image:
			Intent sexIntent = new Intent(MyInfoActivity.this,GetPictureMuneActivity.class);
			startActivityForResult(sexIntent, 100);
		
			break;
		case R.id.my_nickName_tv:
			Intent nicknameIntent = new Intent(this,ChangeInfoeActivity.class);
			// ChangeInfoeActivity is told which field to edit through type, and it gets the
			// current value in info.
			nicknameIntent.putExtra("type", "nickname");		
			nicknameIntent.putExtra("info", prefs.getString("E_COMMUNITY_NICKNAME", ""));
			startActivityForResult(nicknameIntent, 123);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.my_lifehall:
			Intent selectLocation = new Intent(this,SelectLocationActivity.class);
			startActivity(selectLocation);
			break;
		case R.id.my_address:
			Intent myAddressIntent = new Intent(this,ChangeInfoeActivity.class);
			myAddressIntent.putExtra("type", "address");		
			myAddressIntent.putExtra("info", prefs.getString("E_COMMUNITY_MY_ADDRESS", ""));
			startActivityForResult(myAddressIntent, 123);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.change_pay_pwd:
			Intent payPwdIntent = new Intent(this,ChangePwdActivity.class);
			payPwdIntent.putExtra("type", "pay");	
			startActivity(payPwdIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.change_pwd:
			Intent loginPwdIntent = new Intent(this,ChangePwdActivity.class);
			loginPwdIntent.putExtra("type", "login");	
			startActivity(loginPwdIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.exitSystem:
			Intent exitIntent=new Intent(MyInfoActivity.this,ExitMuneDialog.class);
			startActivityForResult(exitIntent, 111);
			break;		
		}
	}
	
	/**
	 * Requests chain together. 100 with RESULT_CAMERA starts the camera as 119, and 119 starts the
	 * crop as 88. 100 with RESULT_GALLERY and 110 each start a crop as 88. 88 with RESULT_OK
	 * uploads. 111 and 123 handle the exit dialog and the text edits.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
		// The camera wrote its photo to the head file. The crop reads that same file and writes
		// back over it as a 300 by 300 square, and return-data false keeps the bitmap out of the
		// result intent.
		if (requestCode == 119) {  
    		imagePath = AppPaths.headImageDir + "/"
    				+ headImageFileName;
            File file=new File(imagePath);
            imageUri = Uri.fromFile(file);
            Intent intent2 = new Intent("com.android.camera.action.CROP");
            intent2.setDataAndType(imageUri, "image/*");
            intent2.putExtra("crop", "true");
            intent2.putExtra("aspectX", 1);
            intent2.putExtra("aspectY", 1);
            intent2.putExtra("outputX", 300);
            intent2.putExtra("outputY", 300);
            intent2.putExtra("scale", true);
            intent2.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
            intent2.putExtra("return-data", false);
            intent2.putExtra("outputFormat",
                    Bitmap.CompressFormat.JPEG.toString());
            intent2.putExtra("noFaceDetection", true);
            startActivityForResult(intent2, 88);  
        }else if(requestCode == 100 && resultCode == CommonUtils.RESULT_CAMERA){ 
		      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);  
	          // The directory is created if missing and any earlier head image removed first, so
	          // the camera writes a fresh file at the fixed path.
	          File file2 = new File(AppPaths.headImageDir);
	        	if (!file2.exists()) {
					file2.mkdirs();
				}
	        	file2 = new File(file2, headImageFileName);
				if (file2.exists()) {
					file2.delete();
				}
	        	imageUri = Uri.fromFile(file2);
	        	intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  
		        startActivityForResult(intent, 119);
	    }else if(requestCode == 100 && resultCode == CommonUtils.RESULT_GALLERY){
			    File file2 = new File(AppPaths.headImageDir);
	        	if (!file2.exists()) {
					file2.mkdirs();
				}
	        	file2 = new File(file2, headImageFileName);
				if (file2.exists()) {
					file2.delete();
				}
			    imageUri = Uri.fromFile(file2);
	            // The picker intent carries the crop extras itself, so this path skips the
	            // separate crop step and goes straight to request 88.
	            Intent intent2 = new Intent(Intent.ACTION_PICK);
	            intent2.setType("image/*");
	            intent2.putExtra("crop", "true");
	            intent2.putExtra("aspectX", 1);
	            intent2.putExtra("aspectY", 1);
	            intent2.putExtra("outputX", 300);
	            intent2.putExtra("outputY", 300);
	            intent2.putExtra("scale", true);
	            intent2.putExtra("return-data", false);
	            intent2.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
	            intent2.putExtra("noFaceDetection", true);
	            startActivityForResult(intent2, 88);  
	    }else if(requestCode == 88 && resultCode == RESULT_OK) {  
	        // The cropped image at the fixed path is decoded twice: first for its bounds only,
	        // then downsampled.
	        imagePath = AppPaths.headImageDir + "/"
    				+ headImageFileName;
	        BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            // The sample size is the height over 300, truncated, and at least 1. A 1200-pixel-high
            // image gives 4.0 and s 4; 450 gives 1.5 and s 1; 200 gives 0.67, which is raised to
            // 1.
            float mm = options.outHeight / (float)300;
            if (mm <= 1) {
                mm = 1;
            }
            int s = (int)mm;
            options.inSampleSize = s;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inJustDecodeBounds = false;
	        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
	        // A null bitmap means nothing decodable was at the path, for example when no crop was
	        // saved; the flow ends here with no upload.
	        if (bitmap == null) {
	        	Toast.makeText(this, "选择图片有误", Toast.LENGTH_LONG).show();
	        	return;
	        }
	        File file=new File(AppPaths.headImageDir);
        	if (!file.exists()) {
				file.mkdirs();
			}
        	// The decoded bitmap is already in memory, so the source file can be deleted and the
        	// same path rewritten as a JPEG at quality 50.
        	file=new File(file, headImageFileName);
			if (file.exists()) {
				file.delete();
			}
	        FileOutputStream out = null;
			try {
				out = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			try {
				// out stays null when the file could not be opened, which is why flush and close
				// are guarded.
				if (out != null) {
					out.flush();
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
	        Map<String, String> params = new HashMap<String, String>();
	        params.put("user_type", prefs.getString("E_COMMUNITY_USER_TYPE", "1"));
	        // The file is passed in its own map, apart from the text params, keyed picture with
	        // the local path as its value.
	        Map<String, String> flieparams = new HashMap<String, String>();
	        flieparams.put("picture", imagePath);
	        String url = ApiUrls.baseUrl() + "Base/head/";

	        
			// Any earlier dialog is dismissed before a new one is shown; the new one is closed by
			// the dismiss in onPollMessage.
			LoadingDialog.dismiss();
			LoadingDialog.showLoading(this, false, false);
			HttpRequestUtil.uploadFilesAsync(url, handler, params, flieparams);
			
		}else if(requestCode == 111 && resultCode == 200){
			//清除缓存
			bitmapLoader.clearMemoryCache();
			// The memory and disk caches are cleared and clearAll follows, then MyApplication
			// resets and reopens the main screen. Code 201 below skips the caches and calls
			// resetPrefsAndOpenMain.
			bitmapLoader.clearDiskCache();
			bitmapLoader.clearAll();
			MyApplication.resetAndOpenMain(MyInfoActivity.this);
		}
		else if(requestCode == 111 && resultCode == 201){
			MyApplication.resetPrefsAndOpenMain(MyInfoActivity.this);
		}
		else if(requestCode == 123 && resultCode == 200){
			// Both labels are read again from prefs, not from data, whichever field was edited.
			nickNameView.setText(prefs.getString("E_COMMUNITY_NICKNAME", ""));
			addressView.setText(prefs.getString("E_COMMUNITY_MY_ADDRESS", ""));
		}
		else if(requestCode ==110 && resultCode == 200){
			   imagePath = AppPaths.headImageDir + "/"
	    				+ headImageFileName;
			   // selectPicture holds positions into ScaleImageFromSdcardActivity.imagePathMap.
			   // Each pass overwrites imagePath, so with positions 3 and 7 the image at 7 is used;
			   // a position missing from the map leaves imagePath null.
			   Object[] obj = (Object[]) data.getExtras().get("selectPicture");
               for(int i=0;i<obj.length;i++){   
                    int position = Integer.parseInt(obj[i].toString());   
                    imagePath = ScaleImageFromSdcardActivity.imagePathMap.get(position);  
            	}
	    	   if(imagePath!=null&&imagePath.length()>0){
	        	
	    		imageUri = Uri.fromFile(new File(imagePath));
				Intent intent2 = new Intent("com.android.camera.action.CROP");
	            intent2.setDataAndType(imageUri, "image/*");
	            intent2.putExtra("scale", true);
	            intent2.putExtra("aspectX", 1);
	            intent2.putExtra("aspectY", 1);
	            intent2.putExtra("outputX", 300);
	            intent2.putExtra("outputY", 300);
	            File headDir = new File(AppPaths.headImageDir);
	            if (!headDir.exists()) {
	            	headDir.mkdirs();
	            }
	            // "output" is the string value of MediaStore.EXTRA_OUTPUT, so the crop writes to
	            // the fixed head file that request 88 then reads.
	            intent2.putExtra("output", Uri.fromFile(new File(headDir, headImageFileName)));
	    		startActivityForResult(intent2, 88); 
	    	  }else{
	    		  Toast.makeText(this, "选择图片有误", Toast.LENGTH_LONG).show();
	    	  }
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
        // The back key acts like btn_back: result 200, finish and the slide-out animation. Other
        // keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           setResult(200);
    	   finish();
		   overridePendingTransition(R.anim.in_from_left,R.anim.out_to_rigth);
        	return flag;
        }
         return super.onKeyDown(keyCode, event);
    }

}

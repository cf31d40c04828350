/*
 * Builds a text post, optionally with up to three pictures, and sends it through a
 * LifeCircleRequest that reports back to this activity's onSuccess and onError. onActivityResult
 * dispatches on the result code: the RESULT_GALLERY or RESULT_CAMERA codes launch the picker
 * (request 1) or the camera (request 2), and a later RESULT_OK from those decodes a downsampled
 * bitmap, writes it as a JPEG under AppPaths.imageDir, shows it in the next free ImageView and
 * appends its path to imagePaths. The size of imagePaths picks both the slot and the file name, so
 * pictures fill the slots strictly in order. click then sends the text together with the collected
 * paths.
 */
package com.brabetia.e_community.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.Toast;

import com.brabetia.e_community.R;
import com.brabetia.e_community.api.LifeCircleRequest;
import com.brabetia.e_community.api.ResultCallback;
import com.brabetia.e_community.config.AppPaths;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.TimeUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the void callback of contentSender, so the outcome of the send arrives in
 * onSuccess or onError below.
 */
public class SendContentActivity extends BaseActivity implements ResultCallback<Void>{

	private EditText contentEditText;
	private TableLayout imageTableLayout;
	ImageView imageViewOne, imageViewTwo, imageViewThree;
	
	private Handler messageHandler;
	private LifeCircleRequest contentSender;
	private ImageView addImageButton;
	/**
	 * Static, but re-created empty by initViews on every onCreate; its size (0 to 3) is the number
	 * of pictures attached and selects the next slot.
	 */
	public static List<String> imagePaths;
	/**
	 * Both values are written to the saved state and read back in onCreate, so the request-2
	 * branch can still find the captured file and its target name if the activity is recreated
	 * while the camera is open.
	 */
	private Uri captureUri;
	private String photoFileName;//写入文件名称
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_send_content);
		setTitleText("发表");
		initTitle();
		if (savedInstanceState != null) {
			captureUri = savedInstanceState.getParcelable("captureUri");
			photoFileName = savedInstanceState.getString("photoFileName");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("captureUri", captureUri);
		outState.putString("photoFileName", photoFileName);
	}
	
	/**
	 * 初始化
	 */
	private void initTitle() {
		// 设置右边菜单键可见
		setMenuButtonInvisible(true);
		contentSender = new LifeCircleRequest();
		contentSender.setVoidCallback(this);
		contentEditText = (EditText) findViewById(R.id.text_content);
		contentEditText.addTextChangedListener(new SendContentTextWatcher(this));
		messageHandler = new SendContentImageHandler(this);
		initViews();
	}
	
	/**
	 * 初始化图片上传的控件
	 */
	private void initViews(){
		imagePaths = new ArrayList<String>();
		// Only type 1 shows the picture table and wires the add button; otherwise no picture can
		// be added, imagePaths stays empty and the post carries text only.
		int type = getIntent().getIntExtra("type", 0);
		if (type == 1) {
			imageTableLayout = (TableLayout) findViewById(R.id.img_send_tablelayout);
			addImageButton = (ImageView) findViewById(R.id.img_send_content_btn);
			imageTableLayout.setVisibility(View.VISIBLE);
			addImageButton.setOnClickListener(new AddPictureClickListener(this));
		}
		
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 选择图片库
		if (resultCode == CommonUtils.RESULT_GALLERY) {
			Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, null);
			pickPhotoIntent.setType("image/*");
			startActivityForResult(pickPhotoIntent, 1);
			
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} 
		// 选择相机
		else if (resultCode == CommonUtils.RESULT_CAMERA) {
				photoFileName = null;
				// The target name depends on how many pictures are already attached: 0 gives
				// show.jpg, 1 gives show1.jpg, 2 gives show2.jpg, and 3 or more leaves the name
				// null.
				switch (imagePaths.size()) {
				case 0:
					photoFileName = "show.jpg";
					break;
				case 1:
					photoFileName = "show1.jpg";
					break;
				case 2:
					photoFileName = "show2.jpg";
					break;
				default:
					break;
				}
				
				File baseDir = new File(AppPaths.imageDir);
				if(!baseDir.exists()) {
					baseDir.mkdirs();
				}
				
				// The camera always writes to the same ph.jpg; deleting any earlier copy first
				// means the file afterwards holds only this capture, which the request-2 branch
				// later copies to photoFileName.
				String phFileName = "ph.jpg";
				File photoFile = new File(baseDir, phFileName);
				if(photoFile.exists()) {
					photoFile.delete();
				}
				captureUri = Uri.fromFile(photoFile);
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
				startActivityForResult(cameraIntent, 2);
				
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		} else if (resultCode == RESULT_OK) {
			getContentResolver();

					// 获得图片库图片数据并显示
					if (requestCode == 1) {
						try {
							// The gallery URI is resolved to a file path by reading the DATA
							// column of its first row.
							Uri originalUri = Uri.parse(data.getDataString());
							String[] proj = { MediaStore.Images.Media.DATA };
							Cursor cursor = managedQuery(originalUri, proj, null,
									null, null);
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							String picPath = cursor.getString(column_index);
							BitmapFactory.Options opts = new BitmapFactory.Options();
							// The first decode reads only the dimensions; the second decodes
							// pixels with inSampleSize taken from the height, e.g. 2400 / 600 = 4,
							// while any height under 1200 gives a factor below 2 and so 1.
							opts.inJustDecodeBounds = true;
							BitmapFactory.decodeFile(picPath, opts);
							int tempHeigh = (int) (opts.outHeight / 600.0F);
							opts.inSampleSize = tempHeigh>1?tempHeigh:1;
							opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
							opts.inPurgeable = true;
							opts.inInputShareable = true;
							opts.inJustDecodeBounds = false;
							Bitmap bitmap = BitmapFactory.decodeFile(picPath, opts);
							if (bitmap == null) {
								Toast.makeText(this, "选择图片有误", Toast.LENGTH_LONG).show();
								return;
							}
							
							
							if (!Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡
								Toast.makeText(this, "请检查内存卡是否插入", Toast.LENGTH_LONG).show();
							} else {
								if (imagePaths != null) {
									File baseDir = new File(AppPaths.imageDir);
									if(!baseDir.exists()) {
										baseDir.mkdirs();
									}
									FileOutputStream outStream;
									// Slot by list size: 0 fills imageViewOne with xxx1.jpg, 1
									// fills imageViewTwo with xxx2.jpg, 2 fills imageViewThree
									// with xxx3.jpg, and 3 or more falls to default and adds
									// nothing.
									switch (imagePaths.size()) {
									case 0:

										if (imageViewOne == null) {
											imageViewOne = (ImageView) findViewById(R.id.img_send_content_one);
										}
										
										String xxxFileName = "xxx1.jpg";
										File xxxFile = new File(AppPaths.imageDir, xxxFileName);
										if(xxxFile.exists()) {
											xxxFile.delete();
										}
										// If the stream cannot be opened, the IOException skips
										// the rest of this branch, so nothing is shown or added to
										// imagePaths.
										outStream = new FileOutputStream(xxxFile);
										bitmap.compress(Bitmap.CompressFormat.JPEG, 50,outStream);
										imageViewOne.setImageBitmap(bitmap);// 将图片显示到ImageView中
										
										imageViewOne.setClickable(true);
										imageViewOne.setOnClickListener(new SendContentPictureSlot0ClickListener(this));
										// 图片的路径
										imagePaths.add(AppPaths.imageDir + "/" + xxxFileName);
										break;
									case 1:
										if (imageViewTwo == null) {
											imageViewTwo = (ImageView) findViewById(R.id.img_send_content_two);
										}

										String xxxFileName2 = "xxx2.jpg";
										File xxxFile2 = new File(AppPaths.imageDir, xxxFileName2);
										if(xxxFile2.exists()) {
											xxxFile2.delete();
										}
										outStream = new FileOutputStream(xxxFile2);
										bitmap.compress(Bitmap.CompressFormat.JPEG, 50,outStream);
										imageViewTwo.setImageBitmap(bitmap);// 将图片显示到ImageView中
										
										imageViewTwo.setClickable(true);
										imageViewTwo.setOnClickListener(new SendContentPictureSlot1ClickListener(this));
										// 图片的路径
										imagePaths.add(AppPaths.imageDir + "/" + xxxFileName2);
										break;
									case 2:
										if (imageViewThree == null) {
											imageViewThree = (ImageView) findViewById(R.id.img_send_content_three);
										}

										String xxxFileName3 = "xxx3.jpg";
										File xxxFile3 = new File(baseDir, xxxFileName3);
										if(xxxFile3.exists()) {
											xxxFile3.delete();
										}
										
										outStream = new FileOutputStream(xxxFile3);
										bitmap.compress(Bitmap.CompressFormat.JPEG, 50,outStream);
										imageViewThree.setImageBitmap(bitmap);// 将图片显示到ImageView中
									
										imageViewThree.setClickable(true);
										imageViewThree.setOnClickListener(new SendContentPictureClickListener(this));
										// 图片的路径
										imagePaths.add(AppPaths.imageDir + "/" + xxxFileName3);
										break;
									default:
										break;
									}
								}
							}

						} catch (IOException e) {

						}
					} else if (requestCode == 2) {// 相机拍摄的照片
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						// With inJustDecodeBounds set, this call only fills outWidth and
						// outHeight.
						Bitmap bmp = BitmapFactory.decodeFile(captureUri.getPath(), opts);
						
						//根据目标尺寸来取得合适的缩放比例，取宽高比例中较大者
						 int ratioW = opts.outWidth / 560;//设置宽度比例
					     int ratioH = opts.outHeight / 900;//设置高度比例
					     int ratio;
					     // The larger of the two ratios is used once it reaches 1: a 1120x3600
					     // shot gives ratioW 2 and ratioH 4, so 4; a 500x800 shot gives 0 and 0,
					     // so 1.
					     if (ratioW > ratioH && ratioW >= 1) {
					    	 ratio = ratioW;
					     } else if (ratioW < ratioH && ratioH >= 1){
					    	 ratio = ratioH;
					     } else if (ratioW == ratioH && ratioH >= 1) {
					    	 ratio = ratioH;
					     } else {
					    	 ratio = 1;
					     }
					     opts.inSampleSize = ratio;
						
						opts.inJustDecodeBounds = false; 
						bmp = BitmapFactory.decodeFile(captureUri.getPath(), opts); 
						if (bmp == null) {
							Toast.makeText(this, "选择图片有误", Toast.LENGTH_LONG).show();
							return;
						}
						
						File baseDir = new File(AppPaths.imageDir);
						if(!baseDir.exists()) {
							baseDir.mkdirs();
						}
						FileOutputStream fos;
						// The capture is re-saved under the name chosen when the camera was
						// launched, so each slot keeps its own file while ph.jpg is reused.
						File photoFile = new File(AppPaths.imageDir, photoFileName);
						if(photoFile.exists()) {
							photoFile.delete();
						}
						
						// If the target file cannot be opened, the method returns before any slot
						// is filled or any path is added.
						try{
			                fos = new FileOutputStream(photoFile);
			            }catch (FileNotFoundException e1){
			                fos=null;
			                e1.printStackTrace();
			                return;
			            }
			            
						bmp.compress(Bitmap.CompressFormat.JPEG, 50,fos);
	
						if (imagePaths != null) {
							// The same slot order as the gallery branch, but every camera picture
							// is stored under photoFileName, whose suffix was set from the same
							// list size.
							switch (imagePaths.size()) {
							case 0:

								if (imageViewOne == null) {
									imageViewOne = (ImageView) findViewById(R.id.img_send_content_one);
								}
								imageViewOne.setImageBitmap(bmp);// 将图片显示到ImageView中
								
								imageViewOne.setClickable(true);
								imageViewOne.setOnClickListener(new SendContentPictureSlot0bClickListener(this));
								// 图片的路径
								imagePaths.add(AppPaths.imageDir + "/" + photoFileName);
								break;
							case 1:
								if (imageViewTwo == null) {
									imageViewTwo = (ImageView) findViewById(R.id.img_send_content_two);
								}
								imageViewTwo.setImageBitmap(bmp);// 将图片显示到ImageView中
								
								imageViewTwo.setClickable(true);
								imageViewTwo.setOnClickListener(new SendContentPictureSlot1bClickListener(this));
								// 图片的路径
								imagePaths.add(AppPaths.imageDir + "/" + photoFileName);
								break;
							case 2:
								if (imageViewThree == null) {
									imageViewThree = (ImageView) findViewById(R.id.img_send_content_three);
								}
								imageViewThree.setImageBitmap(bmp);// 将图片显示到ImageView中
							
								imageViewThree.setClickable(true);
								imageViewThree.setOnClickListener(new SendContentPictureSlot2ClickListener(this));
								// 图片的路径
								imagePaths.add(AppPaths.imageDir + "/" + photoFileName);
								break;
							default:
								break;
							}
						}
					}

		}
		else if (resultCode == 220) {
			// Result code 220 is passed on to messageHandler as message 2.
			messageHandler.sendEmptyMessage(2);
		}
	}
	// 点击触发程序
	public void click(View view) {
		// 判断是否填写信息
		if (isContentFilled() && TimeUtils.isIntervalElapsed(60)) {
			// The user type falls back to "1" when nothing is stored under that key.
			String type = preferences.getString("E_COMMUNITY_USER_TYPE", "1");
			String context = contentEditText.getText().toString().trim();
			
			// Copies the paths in slot order into the array form that release takes.
			String[] paths = new String[imagePaths.size()];
			for (int i = 0; i < imagePaths.size(); i++) {
				paths[i] = imagePaths.get(i);
			}
			
			contentSender.release(type, context, 5, paths);
			// Message 1 is posted right after release is called, before its result arrives.
			messageHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * 是否包含以上点击提交的内容
	 * 
	 * @return boolean
	 */
	private boolean isContentFilled() {
		// Text made only of whitespace counts as empty.
		return !TextUtils.isEmpty(contentEditText.getText().toString().trim());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onSuccess(Void result, int total, String message) {
		Toast.makeText(getApplicationContext(), "发表成功...", Toast.LENGTH_LONG).show();
		// Called with -1 on both success and error, the same TimeUtils method that click checks
		// before sending.
		TimeUtils.isIntervalElapsed(-1);

		// 完成发表，返回上一界面
		setResult(1);
		this.finish();
		overridePendingTransition(R.anim.in_from_left, R.anim.out_to_rigth);
	}

	@Override
	public void onError(String errorMessage, int errorCode, String errorNum) {
		TimeUtils.isIntervalElapsed(-1);
		
		// Error number "825" sends the exit broadcast and shows no message; any other non-empty
		// number shows the server's message, and an empty one shows a fixed text instead.
		if (errorNum.equals("825")) {
			MyApplication.sendExitBroadcast(SendContentActivity.this);
			return;
		} else if(!errorNum.equals("")) {
			showToast(errorMessage);
		} else {
			showToast("服务器升级中...");
		}
	}
}

/*
 * A background service logs in again with the saved login name and password as soon as it is
 * created, then copies the server's account data into SharedPreferences and the local database.
 * login posts the form through HttpRequestUtil with an UpdateHandler as callback, and that handler
 * feeds the reply to handleResponse or retries login three seconds after a message of 0. On status
 * 2 the member fields, the gtype tree, adverts, prize and rotary text are stored, push work is
 * started and tagged, and broadcasts tell other screens to refresh. Statuses 801 and 807 broadcast
 * an exit instead.
 */
package com.brabetia.e_community.appservice;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.database.DatabaseHelper;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.HttpRequestUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo extends Service {
	/**
	 * Package-private so UpdateHandler can schedule the delayed retry on it; it is only created in
	 * onCreate, so login cannot run usefully before that.
	 */
	Handler handler;
	/**
	 * Login-info preferences: read for the credentials and the city and mid push tags, and written
	 * with everything handleResponse parses.
	 */
	private SharedPreferences preferences;
	/**
	 * Writable database from the shared DatabaseHelper, opened only after a successful login and
	 * just before the shop_mune rows are rewritten.
	 */
	private SQLiteDatabase database;
	/**
	 * Last user_type from a successful login, also saved under E_COMMUNITY_USER_TYPE.
	 */
	private String userType;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must be loaded before login below, which reads the stored credentials from these
		// preferences.
		preferences = getSharedPreferences(CommonUtils.loginInfoKey,
				Context.MODE_PRIVATE);
		// Created before login so the asynchronous reply has a handler to arrive on.
		handler = new UpdateHandler(this);
		login();
	}

	/**
	 * Posts the stored name and password with type 1 to the Member/login/ endpoint, sending empty
	 * strings for missing preferences. The result comes back as a message on handler, not as a
	 * return value, and UpdateHandler forwards a message with what 200 to handleResponse.
	 */
	final void login() {
		Map<String,String> map=new HashMap<>();
		String url=ApiUrls.baseUrl()+"Member/login/";
		map.put("loginname", preferences.getString("E_COMMUNITY_LN", ""));
		map.put("password", preferences.getString("E_COMMUNITY_PD", ""));
		map.put("type", "1");
		HttpRequestUtil.postWithHandler(url,handler,map);
	}

	/**
	 * Reads info, status and error in that order, so a null or unparsable reply, or one without
	 * info or status, leaves status null and ends in the final else branch, while a reply missing
	 * only error still proceeds with its status.
	 */
	final void handleResponse(String response){
		String info=null;
		String status=null;
		String error=null;
		if(response==null){
			Toast.makeText(UpdateInfo.this, "服务器升级中...", Toast.LENGTH_LONG)
			.show();
		}else{
			try {
				JSONObject jStr =new JSONObject(response);
				info = jStr.get("info").toString();
				status = jStr.get("status").toString();
				error = jStr.get("error").toString();
			
			} catch (JSONException e) { // 返回值解析异常
				Toast.makeText(UpdateInfo.this, "服务器升级中...", Toast.LENGTH_LONG)
						.show();
			}
		}
		if (status != null) {
				// Status 2 is success; info is itself a JSON string holding the member record.
				if (status.equals("2")) {// 登录成功
					// One editor is shared by every store below; each commit writes whatever has
					// been put so far.
					SharedPreferences.Editor editor = preferences.edit();
					try {
						// A missing key among these fields throws straight to the outer catch, so
						// none of them are stored and no broadcasts go out, though the success
						// flag after the catch is still set.
						JSONObject jStr = new JSONObject(info);
						String mid = jStr.get("mid").toString();
						String nickname = jStr.get("nickname").toString();
						String mobile = jStr.get("mobile").toString();
						String qrcode = jStr.get("qrcode").toString();
						String sid = jStr.get("sid").toString();
						String sName = jStr.get("sname").toString();
						String peoples = jStr.get("peoples").toString();
						String nums = jStr.get("nums").toString();
						String city = jStr.get("city").toString();
						String address = jStr.get("address").toString();
						String picture = jStr.get("picture").toString();
						String lifePic = jStr.get("life_picture").toString();
						String phone = jStr.get("phone").toString();
						String version_key = jStr.get("version_key").toString();// 版本编号
						String version_name = jStr.get("version_name")
								.toString();// 版本名称
						String city_name = jStr.get("city_name").toString();// 城市名称

						userType = jStr.get("user_type").toString();// 用户级别
						String lifehallId = jStr.get("lifehall_id").toString();
						String lifehallName = jStr.get("lifehall_name")
								.toString();
						String delivery_limit = jStr.get("delivery_limit")
								.toString();
						String shipping_fee = jStr.get("shipping_fee")
								.toString();
						String delivery_scope = jStr.get("delivery_scope")
								.toString();
						editor.putString("E_COMMUNITY_USER_TYPE",
								userType);
						editor.putString("E_COMMUNITY_LIFEHALL_ID",
								lifehallId);
						editor.putString("E_COMMUNITY_LIFEHALL_NAME",
								lifehallName);
						editor.putString(
								"E_COMMUNITY_DELIVERY_LIMIT",
								delivery_limit);
						editor.putString("E_COMMUNITY_SHIPPING_FEE",
								shipping_fee);
						editor.putString(
								"E_COMMUNITY_DELIVERY_SCOPE",
								delivery_scope);
						editor.putString("E_COMMUNITY_MID", mid);
						editor.putString("E_COMMUNITY_CITY", city);
						editor.putString("E_COMMUNITY_VERSION",
								version_key);
						editor.putString("E_COMMUNITY_VERSIONNAME",
								version_name);
						editor.putString("E_COMMUNITY_CITY_NAME",
								city_name);
						editor.putString("E_COMMUNITY_NICKNAME",
								nickname);
						editor.putString("E_COMMUNITY_MOBILE", mobile);
						editor.putString("E_COMMUNITY_QRCODE", qrcode);
						editor.putString("E_COMMUNITY_SID", sid);
						editor.putString("E_COMMUNITY_SNAME", sName);
						editor.putString("E_COMMUNITY_PEOPLES",
								peoples);
						editor.putString("E_COMMUNITY_NUMS", nums);
						editor.putString("E_COMMUNITY_MY_ADDRESS",
								address);
						editor.putString("E_COMMUNITY_MY_HEAD_PHOTO",
								picture);
						editor.putString("E_COMMUNITY_LIFE_PICTURE",
								lifePic);
						editor.putString("E_COMMUNITY_PHONE", phone);
						editor.commit();
						// The same Intent is reused: its action is changed after the first send,
						// so two separate broadcasts go out.
						Intent intent = new Intent();
						intent.setAction("com.brabetia.e_community.update_LotteryDraw");
						sendBroadcast(intent);
						intent.setAction("com.brabetia.e_community.check_update");
						sendBroadcast(intent);

						// Creates the DatabaseHelper held in CommonUtils on first use if nothing
						// else has yet.
						if (CommonUtils.serverConfig == null) {
							CommonUtils.serverConfig = DatabaseHelper
									.getInstance(UpdateInfo.this);
						}
						database = CommonUtils.serverConfig
								.getWritableDatabase();
						// Push service
						PushManager.startWork(getApplicationContext(),
								0,
								CommonUtils.getMetaData(UpdateInfo.this,
										"api_key"));
						// Built from the values just committed, e.g. city 12 and mid 345 give
						// "city12,mid345", which is handed to splitComma to produce the tag list.
						StringBuilder key = new StringBuilder();
						key.append("city")
								.append(preferences.getString(
										"E_COMMUNITY_CITY", ""))
								.append(",").append("mid")
								.append(preferences.getString(
										"E_COMMUNITY_MID", ""));
						List<String> tags = CommonUtils.splitComma(key.toString());
						PushManager.setTags(getApplicationContext(), tags);

						try {
							JSONArray shop_classifies = new JSONArray(
									jStr.get("gtype").toString());
							JSONObject shop_classifie;
							int length = 0;
							ContentValues values = new ContentValues();
							// Every row with id above 0 is deleted before reinserting; an
							// exception partway through stops the loop and keeps only the rows
							// already inserted.
							database.delete("shop_mune", "id>?",
									new String[] { "0" });
							length = shop_classifies.length();
							for (int i = 0; i < length; i++) {
								// Element 0 is skipped; each later top-level entry gets parentId 0
								// and remark i-1, so the second element is stored with remark 0.
								if (i != 0) {
									shop_classifie = new JSONObject(shop_classifies
											.get(i).toString());
									values.clear();
									values.put("id",shop_classifie.getString("id"));
									values.put("title",shop_classifie.getString("name"));
									values.put("parentId", "0");
									values.put("picture",shop_classifie.getString("picture"));
									values.put("color", shop_classifie.getString("color"));
									values.put("remark", (i - 1) + "");
									database.insert("shop_mune", null, values);
									// A bad subtype list only stops that entry's children; the
									// catch keeps the outer loop going.
									try {
										JSONArray array = new JSONArray(
												shop_classifie.get("subtype")
														.toString());
										for (int j = 0; j < array.length(); j++) {
											JSONObject jb = new JSONObject(array
													.get(j).toString());
											// Clearing also drops the parent's picture and color,
											// which subtype rows do not set.
											values.clear();
											values.put("id",jb.getString("id"));
											values.put("title",jb.getString("name"));
											values.put("parentId",shop_classifie.getString("id"));
											// Children get their parent's id and their own
											// position as remark, e.g. the third subtype is stored
											// with remark 2.
											values.put("remark", j + "");
											database.insert("shop_mune", null, values);
										}
									} catch (Exception e) {
									}

								}
							}
						} catch (Exception e) {
							
						}

						try {// advert_text
							JSONArray shop_classifies = new JSONArray(jStr.get("advert_text").toString());
							for (int i = 0; i < shop_classifies.length(); i++) {
								JSONObject shop_classifie = new JSONObject(shop_classifies.get(i).toString());
								// type picks the hint key: 1 home, 2 team, 3 rob; other numbers
								// are ignored, and a non-numeric type throws and ends the whole
								// loop.
								int type = Integer.parseInt(shop_classifie.getString("type"));
								String content = shop_classifie.getString("content");
								switch (type) {
								case 1:
									// 首页
									editor.putString("E_COMMUNITY_PUSH_HINT_HOME",content);
									editor.commit();
									if (!"0".equals(CommonUtils.getTopActivityState(UpdateInfo.this))) {
										Intent hintIntent = new Intent();
										hintIntent.setAction("com.brabetia.e_community.update_hint");
										sendBroadcast(hintIntent);
									}
									break;
								case 2:
									// 拼团
									editor.putString("E_COMMUNITY_PUSH_HINT_TEAM", content);
									editor.commit();
									break;
								case 3:
									// 抢购
									editor.putString("E_COMMUNITY_PUSH_HINT_ROB", content);
									editor.commit();
									break;
								}
							}
						} catch (Exception e) {
						}
						try {// advert_pic
							// Each entry's picture array is stored as numbered keys, e.g. the
							// second home picture goes to E_COMMUNITY_PUSH_HOME_AD1 with matching
							// AD_URL1 and AD_TITLE1 keys; keys from a longer earlier list stay as
							// they were.
							JSONArray arrays = new JSONArray(jStr.get("advert_pic").toString());
							for (int j = 0; j < arrays.length(); j++) {
								JSONObject array = new JSONObject(arrays.get(j).toString());
								int type = Integer.parseInt(array.getString("type"));
								JSONArray arrays_pics = new JSONArray(array.get("picture").toString());
								switch (type) {
								case 1:
									// 首页
									for (int j2 = 0; j2 < arrays_pics.length(); j2++) {
										JSONObject pic = new JSONObject(arrays_pics.get(j2).toString());
										editor.putString("E_COMMUNITY_PUSH_HOME_AD" + j2, pic.getString("picture"));
										editor.putString("E_COMMUNITY_PUSH_HOME_AD_URL" + j2, pic.getString("url"));
										editor.putString("E_COMMUNITY_PUSH_HOME_AD_TITLE" + j2,pic.getString("title"));
										editor.commit();
									}
									break;
								case 2:
									// 拼团
									for (int j2 = 0; j2 < arrays_pics.length(); j2++) {
										JSONObject pic = new JSONObject(arrays_pics.get(j2).toString());
										editor.putString("E_COMMUNITY_PUSH_TEAM_AD" + j2, pic.getString("picture"));
										editor.putString("E_COMMUNITY_PUSH_TEAM_AD_URL" + j2, pic.getString("url"));
										editor.putString("E_COMMUNITY_PUSH_TEAM_AD_TITLE" + j2,pic.getString("title"));
										editor.commit();
									}
									break;
								case 3:
									// 抢购
									for (int j2 = 0; j2 < arrays_pics.length(); j2++) {
										JSONObject pic = new JSONObject(arrays_pics.get(j2).toString());
										editor.putString("E_COMMUNITY_PUSH_ROB_AD" + j2, pic.getString("picture"));
										editor.putString("E_COMMUNITY_PUSH_ROB_AD_URL" + j2, pic.getString("url"));
										editor.putString("E_COMMUNITY_PUSH_ROB_AD_TITLE" + j2,pic.getString("title"));
										editor.commit();
									}
									break;
								}
							}
						} catch (Exception e) {
						}
						
						// str and rotaryStr start empty and are committed even when their sections
						// fail, so a missing prize or rotary list stores empty text.
						String str = "";
						try {// prize
							JSONArray shop_classifies = null;
							JSONObject shop_classifie = null;

							shop_classifies = new JSONArray(jStr.get("prize").toString());
							for (int i = 0; i < shop_classifies.length(); i++) {
								shop_classifie = new JSONObject(shop_classifies.get(i).toString());
								// Each winner adds a sentence with their nickname and amount,
								// followed by two tabs as a separator.
								str = str + "恭喜会员" + shop_classifie.getString("nickname") + "获得";
								str = str + shop_classifie.getString("amount_red") + "元红包" + "\t\t";
							}

						} catch (Exception e) {
						}

						String rotaryStr = "";
						try {// rotary
							JSONArray shop_classifies = null;
							JSONObject shop_classifie = null;

							shop_classifies = new JSONArray(jStr.get("rotary").toString());
							for (int i = 0; i < shop_classifies.length(); i++) {
								shop_classifie = new JSONObject(shop_classifies.get(i).toString());
								// Each cash value is followed by a colon, e.g. 5 and 10 give
								// "5:10:".
								rotaryStr = rotaryStr + shop_classifie.getString("cash") + ":";

							}

						} catch (Exception e) {

						}
						editor.putString("E_COMMUNITY_NOTICE_LOTTERY",str);
						editor.putString("E_COMMUNITY_ROTARY_STR",rotaryStr);
						editor.commit();

					} catch (JSONException e) {
					}
					
					
					// Set for any status 2 reply, even when parsing the info payload failed above.
					SharedPreferences.Editor edit = preferences.edit();
					edit.putBoolean("E_COMMUNITY_ASYLOGIN_SUCCESS", true);
					edit.commit();
				} else if (status.equals("801") || status.equals("807")) {
					Intent i = new Intent();
					int top = CommonUtils.getTopActivityState(UpdateInfo.this);
					// 2: a fragment page is on top
					if (top == 2) {
						i.setAction("com.brabetia.e_community.fragment_exit_system");
						sendBroadcast(i);
					} else {
						i.setAction("com.brabetia.e_community.exit_system");
						sendBroadcast(i);
					}

				} else {
					// Any other status shows the server's error text, which is null if the reply
					// had no error field.
					Toast.makeText(UpdateInfo.this, error, Toast.LENGTH_LONG)
							.show();
				}
			} else {
				Toast.makeText(UpdateInfo.this, "服务器升级中...", Toast.LENGTH_LONG)
						.show();
			}
		// Runs after every handled status, so the flag is set whether or not login succeeded.
		MyApplication.isEnabled = true;
	
	}
}

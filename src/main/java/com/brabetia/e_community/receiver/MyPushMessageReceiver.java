/*
 * Handles push-service callbacks. Bind, unbind and tag results are timestamped and appended to the
 * shared log text in CommonUtils.emptyText, and a successful bind or unbind also updates the bound
 * flag. Message payloads go through handleMessage, which reads a JSON object with a numeric status
 * and an info string. Status 1 relays or stores notice text, status 2 stores ad picture names per
 * section, and status 3 stores hint text per section. The preferences field is set only in
 * onMessage, so handleMessage relies on onMessage having run first.
 */
package com.brabetia.e_community.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.brabetia.e_community.config.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {

	public static final String PUSH_TAG = "PUSH";
	/**
	 * Login-info preferences, assigned in onMessage before each handleMessage call and null until
	 * the first message arrives.
	 */
	private SharedPreferences preferences;

	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		// Only a zero error code counts as a successful bind; otherwise the bound flag is left as
		// it was, but the response is still logged.
		if (errorCode == 0) {
			CommonUtils.setBound(context, true);
		}
		appendLog(context, responseString);
	}

	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		preferences = context.getSharedPreferences(CommonUtils.loginInfoKey, Context.MODE_PRIVATE);
		handleMessage(context, message);
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		// Custom content is parsed only when it is present, and malformed JSON is printed while
		// the click is still logged.
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		appendLog(context, notifyString);
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		appendLog(context, responseString);
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		appendLog(context, responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		appendLog(context, responseString);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		// As with binding, only a zero error code clears the bound flag.
		if (errorCode == 0) {
			CommonUtils.setBound(context, false);
		}
		appendLog(context, responseString);
	}

	/**
	 * Adds a newline only when the current log text is non-empty, then an HH-mm-ss time and the
	 * message; for example, existing text "a" plus "b" at 09:05:03 gives "a\n09-05-03: b".
	 */
	private void appendLog(Context context, String text) {
		String logText = "" + CommonUtils.emptyText;
		if (!logText.equals("")) {
			logText += "\n";
		}
		SimpleDateFormat sDateFormat = new SimpleDateFormat("HH-mm-ss");
		String timeStr = sDateFormat.format(new Date());
		logText += timeStr + ": ";
		logText += text;
		CommonUtils.emptyText = logText;
	}

	/**
	 * Expects JSON such as {"status":1,"info":"{...}"}, where info is itself a JSON string that
	 * each case parses again.
	 */
	public void handleMessage(Context c, String content) {
		JSONObject infoJson;
		JSONObject infoJSObject;
		JSONObject jsonObject = null;
		try {
			// 测试代码
			Log.i("test", "test===" + content);
			jsonObject = new JSONObject(content);
			int status = Integer
					.parseInt(jsonObject.get("status").toString());
			String info = jsonObject.get("info").toString();
			switch (status) {
			case 1:
				infoJson = new JSONObject(info);
				String content1 = infoJson.getString("content");
				// A top-activity state of 2 sends the fragment notice action, any other positive
				// value sends the general notice action, and zero or below stores the text under
				// E_COMMUNITY_PUSH_MESSAGE.
				if (CommonUtils.getTopActivityState(c) > 0) {
					Intent intent1 = new Intent();
					if (CommonUtils.getTopActivityState(c) == 2) {
						intent1.setAction("com.brabetia.e_community.fragment_push_notice");
						intent1.putExtra("info", content1);
						c.sendBroadcast(intent1);
					} else {
						intent1.setAction("com.brabetia.e_community.push_notice");
						intent1.putExtra("info", content1);
						c.sendBroadcast(intent1);
					}
				} else {
					SharedPreferences.Editor e = preferences.edit();
					e.putString("E_COMMUNITY_PUSH_MESSAGE", content1);
					e.commit();
				}
				break;
			case 2:
				infoJson = new JSONObject(info);
				int type1 = Integer.parseInt(infoJson
						.getString("type"));
				// Each picture entry's name is stored under the section prefix plus its index; two
				// entries for type 1 give E_COMMUNITY_PUSH_HOME_AD0 and E_COMMUNITY_PUSH_HOME_AD1,
				// and keys with higher indexes from earlier pushes are not removed.
				JSONArray picArray = new JSONArray(infoJson.get(
						"picture").toString());
				SharedPreferences.Editor et = preferences.edit();
				// Type 1 may also broadcast update_ad, types 2 and 3 only store the names, and
				// other types write nothing.
				switch (type1) {
				case 1:
					for (int i = 0; i < picArray.length(); i++) {
						infoJSObject = new JSONObject(picArray.get(i)
								.toString());
						et.putString("E_COMMUNITY_PUSH_HOME_AD" + i,
								infoJSObject.getString("name"));
						et.commit();
					}
					if (!"0".equals(CommonUtils.getTopActivityState(c))) {
						Intent intent = new Intent();
						intent.setAction("com.brabetia.e_community.update_ad");
						c.sendBroadcast(intent);
					}
					break;
				case 2:
					for (int i = 0; i < picArray.length(); i++) {
						infoJSObject = new JSONObject(picArray.get(i)
								.toString());
						et.putString("E_COMMUNITY_PUSH_TEAM_AD" + i,
								infoJSObject.getString("name"));
						et.commit();
					}
					break;
				case 3:
					for (int i = 0; i < picArray.length(); i++) {
						infoJSObject = new JSONObject(picArray.get(i)
								.toString());
						et.putString("E_COMMUNITY_PUSH_ROB_AD" + i,
								infoJSObject.getString("name"));
						et.commit();
					}
					break;
				default:
					break;
				}
				break;
			case 3:
				infoJson = new JSONObject(info);
				int type2 = Integer.parseInt(infoJson
						.getString("type"));
				String content2 = infoJson.getString("content");
				SharedPreferences.Editor et2 = preferences.edit();
				// Hint text goes to one key per section; only the home section may also broadcast
				// update_hint, and unknown types store nothing.
				switch (type2) {
				case 1:// 全网通车版块
					et2.putString("E_COMMUNITY_PUSH_HINT_HOME", content2);
					et2.commit();
					if (!"0".equals(CommonUtils.getTopActivityState(c))) {
						Intent intent = new Intent();
						intent.setAction("com.brabetia.e_community.update_hint");
						c.sendBroadcast(intent);
					}
					break;
				case 2:// 合伙人版块
					et2.putString("E_COMMUNITY_PUSH_HINT_TEAM", content2);
					et2.commit();
					break;
				case 3:// 抢车位版块
					et2.putString("E_COMMUNITY_PUSH_HINT_ROB", content2);
					et2.commit();
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			// A malformed payload is dropped without logging, and edits committed before the
			// failure stay in place.
			return;
		}
	}

}

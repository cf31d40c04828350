/*
 * Handles a successful or failed login response for AccountRequest2. On success it copies the
 * user's profile from the JSON into the login-info preferences, starts the push service and sets
 * its tags, and clears the pending flag. It then acts on the owner's requestType: a credential
 * login saves the credentials and opens the welcome or main screen, while types 4 and 2 report to
 * the listener or open MainFragmentActivity. It finally calls resultCallback with id 1. A
 * malformed response or a failure shows a toast and, for type 4, finishes the activity.
 */
package com.brabetia.e_community.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.MainFragmentActivity;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler implements ResponseDispatcher.JsonResponseCallback {

	final AccountRequest2 owner;

	LoginResponseHandler(AccountRequest2 owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String errorCode, String responseJson) {
		SharedPreferences preferences = this.owner.activity
				.getSharedPreferences(CommonUtils.loginInfoKey, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		try {
			// Every key is read before anything is written, and JSONObject.get throws
			// JSONException for a missing key. A response lacking any field therefore stores
			// nothing and falls to the catch below.
			JSONObject jsObject = new JSONObject(responseJson);
			String userId = jsObject.get("mid").toString();
			String nickname = jsObject.get("nickname").toString();
			String mobile = jsObject.get("mobile").toString();
			String city = jsObject.get("city").toString();
			String city_name = jsObject.get("city_name").toString();

			String agent_id = jsObject.get("agent_id").toString();
			String agent_name = jsObject.get("agent_name").toString();
			String address = jsObject.get("address").toString();
			String picture = jsObject.get("picture").toString();

			String life_picture = jsObject.get("life_picture").toString();
			String token = jsObject.get("token").toString();
			String version_key = jsObject.get("version_key").toString();
			String version_name = jsObject.get("version_name").toString();
			String phone = jsObject.get("phone").toString();
			String phone_minute = jsObject.get("phone_minute").toString();
			String user_type = jsObject.get("user_type").toString();

			String life_hall_id = jsObject.get("lifehall_id").toString();
			String province = jsObject.get("province").toString();
			String lifehall_name = jsObject.get("lifehall_name").toString();
			String lifehall_address = jsObject.get("lifehall_address")
					.toString();
			String iccard = jsObject.get("iccard").toString();
			String amount = jsObject.get("amount").toString();
			String amount_red = jsObject.get("amount_red").toString();
			String point = jsObject.get("point").toString();

			editor.putString("E_COMMUNITY_ICCARD", iccard);
			editor.putString("E_COMMUNITY_AMOUNT", amount);
			editor.putString("E_COMMUNITY_AMOUNT_RED", amount_red);
			editor.putString("E_COMMUNITY_POINT", point);
			editor.putString("E_COMMUNITY_USER_TYPE", user_type);
			editor.putString("E_COMMUNITY_MID", userId);
			editor.putString("E_COMMUNITY_LIFE_PICTURE", life_picture);
			editor.putString("E_COMMUNITY_PHONE", phone);
			editor.putString("E_COMMUNITY_PHONE_MINUTE", phone_minute);
			editor.putString("E_COMMUNITY_TOKEN", token);
			editor.putString("E_COMMUNITY_VERSION", version_key);
			editor.putString("E_COMMUNITY_VERSIONNAME", version_name);
			editor.putString("E_COMMUNITY_PROVINCE", province);
			editor.putString("E_COMMUNITY_LIFEHALL_ID", life_hall_id);
			editor.putString("E_COMMUNITY_LIFEHALL_NAME", lifehall_name);
			editor.putString("E_COMMUNITY_LIFEHALL_ADDRESS", lifehall_address);
			editor.putString("E_COMMUNITY_AGENT_ID", agent_id);
			editor.putString("E_COMMUNITY_AGENT_NAME", agent_name);
			editor.putString("E_COMMUNITY_CITY", city);
			editor.putString("E_COMMUNITY_CITY_NAME", city_name);
			editor.putString("E_COMMUNITY_NICKNAME", nickname);
			editor.putString("E_COMMUNITY_MOBILE", mobile);
			editor.putString("E_COMMUNITY_MY_ADDRESS", address);
			editor.putString("E_COMMUNITY_MY_HEAD_PHOTO", picture);
			editor.commit();
			// A second edit, committed after the profile, sets the update-success flag; the same
			// editor is reused below for the credentials.
			SharedPreferences.Editor editor2 = preferences.edit();
			editor2.putBoolean("E_COMMUNITY_UPDATE_SUCCESS", true);
			editor2.commit();
			Log.i("test", "startWork111111========");
			PushManager.startWork(this.owner.activity,
					0,
					CommonUtils.getMetaData(this.owner.activity, "api_key"));
			// City and mid are read back from the preferences just committed, so they match the
			// values above. For province 11, city 1101, mid 42 and lifehall id 7 this builds
			// "prov11,city1101,mid42,life7", which CommonUtils.splitComma turns into the tag list.
			String tagsString = "prov" + province + "," + "city"
					+ preferences.getString("E_COMMUNITY_CITY", "") + "," + "mid"
					+ preferences.getString("E_COMMUNITY_MID", "");
			// An empty lifehall id adds no life tag.
			if (life_hall_id.length() > 0) {
				tagsString += ",life" + life_hall_id;
			}
			List<String> tags = CommonUtils.splitComma(tagsString);
			PushManager.setTags(owner.activity, tags);
			CommonUtils.enabledFlag = true;
			AppState.isPending = false;

			// Only a credential login stores the name and password it was called with; the null
			// ones from skipLogin never reach the preferences.
			if (owner.requestType == 1) {
				editor2.putString("E_COMMUNITY_LN", this.owner.loginName);
				editor2.putString("E_COMMUNITY_PD", this.owner.password);
				editor2.commit();
				AppState.isRefreshing = false;
				MyApplication.openWelcomeOrMain(this.owner.activity);
				this.owner.activity.finish();
			} else if (owner.requestType == 4 || 
					owner.requestType == 2) {
				// Without a listener, the handler opens MainFragmentActivity with a slide
				// animation and finishes the current activity.
				if (this.owner.listener != null) {
					this.owner.listener
							.onResult(2);
				} else {
					Intent intent = new Intent(this.owner.activity,
							MainFragmentActivity.class);
					this.owner.activity.startActivity(intent);
					this.owner.activity.overridePendingTransition(
							R.anim.in_from_right, R.anim.out_to_left);
					this.owner.activity.finish();
				}
			}
			// Runs for every requestType, after any navigation above; resultCallback must be set
			// or this throws.
			owner.resultCallback.onSuccess(null,
					1, null);
		} catch (JSONException e) {
			Toast.makeText(this.owner.activity, "服务器升级中...", Toast.LENGTH_LONG)
					.show();
			// For type 4 the activity is finished here, as it also is on failure below.
			if (this.owner.requestType == 4) {
				this.owner.activity.finish();
			}
		}
	}

	@Override
	public void onFailure(String errorMessage, String errorCode) {
		Toast.makeText(this.owner.activity, errorMessage, Toast.LENGTH_LONG)
				.show();

		if (this.owner.requestType == 4) {
			this.owner.activity.finish();
		}
		// Only type 2 reports the error to resultCallback, under id 1.
		if (this.owner.requestType == 2)
			this.owner.resultCallback.onError(errorMessage, 1,
					errorCode);

	}

}

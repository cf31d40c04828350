/*
 * Parses the prize-index reply into preference strings and then notifies the caller. A failure in
 * the "prize" list only blanks the notice text. A failure in "rotary" calls onError but saving
 * still goes on. A missing "peoples" or "nums" skips saving and reports onError.
 */
package com.brabetia.e_community.api;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.brabetia.e_community.utils.MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brabetia.e_community.utils.ResponseDispatcher;

class PrizeIndexHandler implements ResponseDispatcher.JsonResponseCallback {

	final PrizeApi api;

	PrizeIndexHandler(PrizeApi api) {
		super();
		this.api = api;
	}

	@Override
	public void onSuccess(String msg, String bizContent) {
		try {
			SharedPreferences.Editor editor = api.preferences.edit();
			JSONObject rootObject = new JSONObject(bizContent);
			String nickAndLottery = "";
			try {
				JSONArray prize = new JSONArray(rootObject.get("prize")
						.toString());
				// Joins every entry's nickname and amount_red into one string, in array order.
				for (int i = 0; i < prize.length(); i++) {
					JSONObject object = new JSONObject(prize.get(i).toString());
					nickAndLottery = new StringBuilder().append(nickAndLottery)
							.append("")
							.append(object.getString("nickname"))
							.append("")
							.append(object.getString("amount_red"))
							.append("").toString();
				}
			} catch (Exception e) {
				nickAndLottery = "";
			}
			String rotaryStr = "";
			try {
				JSONArray rotaryArray = new JSONArray(rootObject
						.get("rotary").toString());
				// Each cash value is followed by a colon, so cash 5 then 10 gives "5:10:"; if
				// parsing stops midway, the text built so far is kept.
				for (int i = 0; i < rotaryArray.length(); i++) {
					JSONObject object = rotaryArray.getJSONObject(i);
					rotaryStr = new StringBuilder().append(rotaryStr)
							.append(object.getString("cash"))
							.append(":").toString();
				}
			} catch (Exception e) {
				// Execution continues after this, so the callback can get onError here and
				// onSuccess below for the same reply.
				api.callback.onError("服务器升级中...",
						1, "2");
			}
			String peoples = rootObject.getString("peoples");
			editor.putString("E_COMMUNITY_NUMS",
					rootObject.getString("nums"));
			editor.putString("E_COMMUNITY_PEOPLES", peoples);
			editor.putString("E_COMMUNITY_NOTICE_LOTTERY",
					nickAndLottery);
			editor.putString("E_COMMUNITY_ROTARY_STR", rotaryStr);
			// All four values are written in one commit, only after both required fields have been
			// read.
			editor.commit();
			api.callback.onSuccess(null, 1, "2");
		} catch (Exception e) {
			api.callback.onError("服务器升级中...", 1,
					"2");
		}

	}

	@Override
	public void onFailure(String errorMsg, String errorCode) {
		Toast.makeText(api.context, errorMsg, Toast.LENGTH_LONG).show();
		if (errorCode.equals("825")) {
			MyApplication.sendExitBroadcast(api.context);
		}
		// Even after a server failure the caller gets onSuccess with a null response, not onError;
		// code "825" also sends the exit broadcast first.
		api.callback.onSuccess(null, 1, "2");
	}

}

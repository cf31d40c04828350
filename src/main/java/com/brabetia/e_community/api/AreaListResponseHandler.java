/*
 * Turns an area-list response for a ContactRequest into HelperPoSort items and hands them to the
 * owner's contactList with request code 2.
 */
package com.brabetia.e_community.api;

import android.widget.Toast;

import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AreaListResponseHandler implements ResponseDispatcher.JsonResponseCallback {

	final ContactRequest owner;
	
	AreaListResponseHandler(ContactRequest owner){
		this.owner = owner;
	}
	
	@Override
	public void onSuccess(String errorCode, String responseJson) {
		List<HelperPoSort> areaList = new ArrayList<HelperPoSort>();
		try {
			// When the owner's pageSize is 3, the response is an object whose "market" name is
			// attached to every entry of its "arrarea" array. Otherwise it is a bare array, and
			// that field stays empty.
			if (owner.pageSize == 3) {
				JSONObject jsonObject = new JSONObject(responseJson);
				String nameString = jsonObject.getString("market");
				JSONArray jsonArray = jsonObject.getJSONArray("arrarea");
				JSONObject jsonObject2;

				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject2 = new JSONObject(jsonArray.get(i).toString());

					// The first field is read from the key named by owner.tag, so each entry must
					// carry that key as well as "name".
					HelperPoSort item = new HelperPoSort(
							jsonObject2.getString(owner.tag),
							jsonObject2.getString("name"), nameString, "", "");
					areaList.add(item);
				}
				new HelperPoSort();

			} else {
				JSONArray jsonArray = new JSONArray(responseJson);
				JSONObject jsonObject;
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObject = jsonArray.getJSONObject(i);
					HelperPoSort item = new HelperPoSort(jsonObject
							.getString(owner.tag), jsonObject.getString("name"),
							"", "", "");
					areaList.add(item);
				}
			}

		} catch (Exception e) {
			Toast.makeText(this.owner.activity, "服务器升级中...", Toast.LENGTH_LONG).show();
		}

		// Reached even after a parse error, so the callback gets whatever items were built before
		// the failing entry, possibly none.
		owner.contactList.onSuccess(areaList, 2, "");
	}

	@Override
	public void onFailure(String errorMessage, String errorCode) {
		Toast.makeText(this.owner.activity, errorMessage, Toast.LENGTH_LONG)
        .show();
		// Error code 825 also broadcasts an exit through MyApplication.
		if (errorCode.equals("825")) {
			MyApplication.sendExitBroadcast(this.owner.activity);
		}
	}
}

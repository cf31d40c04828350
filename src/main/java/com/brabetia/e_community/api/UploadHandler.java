/*
 * Turns the picture-upload response (id 2) into a call on the owner's stringCallback: the
 * "life_picture" value on success, an error otherwise.
 */
package com.brabetia.e_community.api;

import android.text.TextUtils;

import com.brabetia.e_community.utils.ResponseDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

class UploadHandler implements ResponseDispatcher.JsonResponseCallback {

	private final int requestId;
	final LifeCircleRequest owner;

	UploadHandler(LifeCircleRequest owner, int requestId) {
		this.owner = owner;
		this.requestId = requestId;
	}

	@Override
	public void onSuccess(String errorCode, String responseJson) {
		// An empty body gets a fixed message. A body that is not JSON or lacks "life_picture" gets
		// an empty message. Both cases use an empty error code.
		if (!TextUtils.isEmpty(responseJson)) {
			try {
				JSONObject jsonObject = new JSONObject(responseJson);
				String picture = jsonObject.getString("life_picture");
				owner.stringCallback.onSuccess(picture, requestId, "2");
			} catch (final JSONException e) {
				owner.stringCallback.onError("", requestId, "");
			}
		} else {
			owner.stringCallback.onError("服务器没有返回图片链接", requestId, "");
		}
	}

	@Override
	public void onFailure(String errorMessage, String errorCode) {
		owner.stringCallback.onError(errorMessage, requestId,
				errorCode);
	}

}

/*
 * Sends life-circle requests (loading the post index, commenting, releasing a post with pictures,
 * deleting a post and uploading a background picture) and keeps a local copy of posts in a
 * CircleDao. The caller picks each request id, and onSuccess and onFailure interpret it. Ids 1, 3
 * and 4 report to listCallback, 2 (picture upload) to stringCallback and 5 (delete) to
 * voidCallback. Results for ids 2 and 5 pass through MessageHandler before being parsed or
 * reported, while the others are handled directly in the callback. pageNum, set by loadIndex,
 * decides whether an index result first clears the stored posts.
 */
package com.brabetia.e_community.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.brabetia.e_community.bean.HelperPoList;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.database.CircleDao;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.utils.HttpRequestUtil;
import com.brabetia.e_community.utils.ResponseDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class LifeCircleRequest implements RequestCallback {

	/**
	 * Created together with the object, so the object must be built on a thread that has a Looper;
	 * messages for ids 2 and 5 are then handled on that thread.
	 */
	private Handler handler = new MessageHandler(this);
	ResultCallback<String> stringCallback;
	ResultCallback<Void> voidCallback;
	ResultCallback<List<HelperPoList>> listCallback;
	CircleDao store = new CircleDao();
	/**
	 * Page of the last loadIndex call. Overlapping index loads share it, so the latest call's page
	 * decides the clearing for both.
	 */
	int pageNum;

	public ResultCallback<List<HelperPoList>> getListCallback() {
		return listCallback;
	}

	public void setListCallback(
			ResultCallback<List<HelperPoList>> listCallback) {
		this.listCallback = listCallback;
	}

	@Override
	public void onSuccess(int requestCode, String responseString) {
		// The cases assume callers used ids 1 to 5 with these meanings; any other id is ignored.
		switch (requestCode) {
		case 1:
			parseIndexResult(responseString, requestCode);
			break;
		case 2:
		case 5: {
			Message msg = Message.obtain();
			msg.what = requestCode;
			msg.obj = responseString;
			handler.sendMessage(msg);
		}
			break;
		case 3:
			parseReleaseResult(responseString, requestCode);
			break;
		case 4:
			parseListResult(responseString, requestCode);
			break;
		}

	}

	public List<HelperPoList> getList() {
		return store.getAllCircles();
	}

	public boolean removeById(String id) {
		return this.store.deleteCircle(id);
	}

	public boolean saveItem(HelperPoList item) {
		return this.store.insertCircle(item);
	}

	public boolean saveTopic(OrderItem item) {
		return this.store.insertCircleContent(item);
	}

	public void uploadPicture(String userType, String picture, int requestId) {
		StringBuffer path = new StringBuffer(ApiUrls.baseUrl());
		path.append("Lifecircle/life_backpic");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("user_type", userType);
		HashMap<String, String> files = new HashMap<String, String>();
		files.put("picture", picture);
		HttpRequestUtil.uploadFiles(path.toString(), this, requestId, params,
				files);
	}

	public void loadIndex(String userType, int page, int requestId) {
		StringBuilder pathBuffer = new StringBuilder(String.valueOf(ApiUrls.baseUrl()));
		pathBuffer.append("Lifecircle/index/");

		String path = pathBuffer.toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", userType);
		// A page of 0 or below sends no page parameter at all.
		if (page > 0) {
			params.put("page", String.valueOf(page));
		}
		pageNum = page;
		HttpRequestUtil.postWithLocation(path, params, this, requestId, 8000);
	}

	public void comment(String userType, String lifeId, String content,
			int requestId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", userType);
		params.put("", lifeId);
		params.put("content", content);
		StringBuffer pathBuffer = new StringBuffer(ApiUrls.baseUrl());
		pathBuffer.append("Lifecircle/comment/");
		String path = pathBuffer.toString();
		HttpRequestUtil.postWithLocation(path, params, this, requestId, 8000);
	}

	public void release(String userType, String content, int requestId,
			String... pictures) {
		StringBuffer pathBuffer = new StringBuffer(ApiUrls.baseUrl());
		pathBuffer.append("Lifecircle/release/");
		String path = pathBuffer.toString();
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_type", userType);
		params.put("content", content);
		// Each picture goes into files under its position ("0", "1", ...), and the upload is given
		// "picture[]" as the field name. With no pictures the map is empty.
		String name = "picture[]";
		Map<String, String> files = new HashMap<String, String>();
		for (int i = 0; i < pictures.length; i++) {
			files.put(String.valueOf(i), pictures[i]);
		}
		HttpRequestUtil.uploadFilesWithType(path, this, requestId, params,
				files, name);
	}

	public void deleteLife(String userType, String lifeId, int requestId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("", lifeId);
		params.put("user_type", userType);
		StringBuffer pathBuffer = new StringBuffer(ApiUrls.baseUrl());
		pathBuffer.append("Lifecircle/life_delete/");
		String path = pathBuffer.toString();
		HttpRequestUtil.postWithLocation(path, params, this, requestId, 8000);
	}

	@Override
	public void onStart(int requestId) {
	}

	@Override
	public void onFinish(int requestId) {
		// No request here shows a loading dialog in onStart, but every finished request still
		// dismisses whatever LoadingDialog is showing.
		LoadingDialog.dismiss();
	}

	@Override
	public void onFailure(int requestId, int statusCode, Header[] headers,
			Throwable error) {

		switch (requestId) {

		case 1:
		case 3:
		case 4:
			listCallback.onError(error.getLocalizedMessage(), requestId, "");
			break;
		case 2:
		case 5: {
			// failures are posted to the handler as requestId * 10 - 1
			Message msg = Message.obtain();
			// Request 2 fails as 19 and request 5 as 49, the two cases MessageHandler matches.
			msg.what = requestId * 10 - 1;
			msg.obj = error.getLocalizedMessage();
			handler.sendMessage(msg);
		}
			break;
		}
	}

	private void parseListResult(String responseJson, int requestCode) {
		ResponseDispatcher.dispatch(responseJson,
				new IndexHandler(this, requestCode));
	}

	final void parseDeleteResult(String responseJson, int requestCode) {
		ResponseDispatcher.dispatch(responseJson, new DeleteHandler(this,
				requestCode));
	}

	private void parseReleaseResult(String responseJson, int requestCode) {
		ResponseDispatcher.dispatch(responseJson, new ReleaseHandler(this,
				requestCode));
	}

	final void parseUploadResult(String responseJson, int requestCode) {
		ResponseDispatcher.dispatch(responseJson, new UploadHandler(this,
				requestCode));
	}

	private void parseIndexResult(String responseJson, int requestCode) {
		// A first page (pageNum 0 or 1) wipes the stored posts before PostListCallback parses the
		// response; later pages leave them in place.
		if (pageNum <= 1) {
			store.deleteAllCircles();
		}
		ResponseDispatcher.dispatch(responseJson, new PostListCallback(this,
				requestCode));
	}

	/**
	 * Hands the context to the CircleDao that getList, removeById, saveItem and saveTopic all go
	 * through.
	 */
	public void initStore(Context context) {
		store.initDatabase(context);
	}

	public ResultCallback<String> getStringCallback() {
		return stringCallback;
	}

	public void setStringCallback(ResultCallback<String> stringCallback) {
		this.stringCallback = stringCallback;
	}

	public ResultCallback<Void> getVoidCallback() {
		return voidCallback;
	}

	public void setVoidCallback(ResultCallback<Void> voidCallback) {
		this.voidCallback = voidCallback;
	}
}

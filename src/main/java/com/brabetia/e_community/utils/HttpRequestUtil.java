/*
 * Static helpers that send requests to the server. Every helper except downloadBitmap reads the
 * saved login token (E_COMMUNITY_TOKEN under CommonUtils.loginInfoKey, empty when absent) and
 * sends it with from=ANDROID; postWithLocation also adds the coordinates cached in
 * LocationTracker. Results reach a RequestCallback through a response handler or AsyncTask, or a
 * Handler, while downloadBitmap blocks and returns the image.
 */
package com.brabetia.e_community.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.brabetia.e_community.api.RequestCallback;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.http.ApiHttpClient;
import com.brabetia.e_community.http.RequestParams;

import java.io.InputStream;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

@SuppressWarnings("deprecation")
public class HttpRequestUtil {

	/**
	 * Fallback timeout in ms: a timeoutMs of 6 or less, such as 0, becomes 10000, while 15000 is
	 * used as given.
	 */
	private static final int TIMEOUT_MS = 10000;

	// 带有位置信息的请求
	public static void postWithLocation(String url,
			Map<String, String> params, RequestCallback listener, int requestId,
			int timeoutMs) {
		// Posts the non-null entries of params plus longitude, latitude, token and from, leaving
		// the caller's map unchanged; the coordinates are 0 until LocationTracker has recorded a
		// fix.
		Log.i("test", "url====" + url);
		ApiHttpClient client = new ApiHttpClient();
		if (timeoutMs > 6) {
			client.setTimeout(timeoutMs);
		} else {
			client.setTimeout(TIMEOUT_MS);
		}

		RequestParams requestParams = new RequestParams();
		/** 批量添加参数 */
		for (Entry<String, String> entry : params.entrySet()) {
			String key = entry.getKey().toString();
			if (entry.getValue() != null) {
				requestParams.put(key, entry.getValue().toString());
			}
		}
		// 用户当前token
		String myToken = MyApplication.instance.getSharedPreferences(
				CommonUtils.loginInfoKey, Context.MODE_PRIVATE).getString(
				"E_COMMUNITY_TOKEN", "");
		// 分别添加用户当前位置的参数
		requestParams.put("longitude", "" + LocationTracker.longitude);
		requestParams.put("latitude", "" + LocationTracker.latitude);
		requestParams.put("token", myToken);
		requestParams.put("from", "ANDROID");

		Log.i("test", "params==" + params.toString());
		// onStart fires before the request is sent; LoggingResponseHandler later delivers
		// onSuccess or onFailure and then onFinish with the same requestId.
		listener.onStart(requestId);
		client.post(url, requestParams, new LoggingResponseHandler(
				listener, requestId));
	}

	// 带有token的请求
	public static void postWithToken(String url, Map<String, String> params,RequestCallback listener, int requestId, int timeoutMs) {
		// Sends the parameters with client.get. token and from are written into the caller's map
		// itself, so params must be mutable and keeps them afterwards; a null value throws
		// NullPointerException at toString before onStart.
		String token = MyApplication.instance.getSharedPreferences(
				CommonUtils.loginInfoKey, Context.MODE_PRIVATE).getString(
				"E_COMMUNITY_TOKEN", "");
		params.put("token", token);
		params.put("from", "ANDROID");

		ApiHttpClient client = new ApiHttpClient();
		if (timeoutMs > 6) {
			client.setTimeout(timeoutMs);
		} else {
			client.setTimeout(TIMEOUT_MS);
		}
		RequestParams requestParams = new RequestParams();
		for (Entry<String, String> entry : params.entrySet()) {
			requestParams.put(entry.getKey().toString(),entry.getValue().toString());
		}
		listener.onStart(requestId);
		client.get(url, requestParams, new ApiResponseHandler(
				listener, requestId));
	}

	/**
	 * Like the other two upload helpers, writes token and from into the caller's params map before
	 * starting the task, so that map must be mutable; files maps form field names to file paths.
	 */
	public static void uploadFiles(String Url, RequestCallback listener,
			int requestId, Map<String, String> params, Map<String, String> files) {
		String token = MyApplication.instance.getSharedPreferences(
				CommonUtils.loginInfoKey, Context.MODE_PRIVATE).getString(
				"E_COMMUNITY_TOKEN", "");
		params.put("token", token);
		params.put("from", "ANDROID");
		
		 // 创建MultipartUploadTask对象
		AsyncTask<String, Void, String> task = new MultipartUploadTask(
				listener, requestId, params, files);
		// 执行上传任务
		task.execute(Url);
	}

	// 上传文件，附带类型参数
	public static void uploadFilesWithType(String url, RequestCallback listener,
			int requestId, Map<String, String> params,
			Map<String, String> files, String type) {
		String token = MyApplication.instance.getSharedPreferences(
				CommonUtils.loginInfoKey, Context.MODE_PRIVATE).getString(
				"E_COMMUNITY_TOKEN", "");
		params.put("token", token);
		params.put("from", "ANDROID");

		AsyncTask<String, Void, String> task = new TaskQueue(listener,
				requestId, params, files, type);
		task.execute(url);
	}

	public static void uploadFilesAsync(String url, Handler handler,
			Map<String, String> params, Map<String, String> files) {
		String token = MyApplication.instance.getSharedPreferences(
				CommonUtils.loginInfoKey, Context.MODE_PRIVATE).getString(
				"E_COMMUNITY_TOKEN", "");
		params.put("token", token);
		params.put("from", "ANDROID");

		AsyncTask<String, Void, String> task = new MultipartPostTask(params,files, handler);
		task.execute(url);
	}

	// 带有token的请求，结果通过Handler返回
	public static void postWithHandler(String url, Handler handler,
			Map<String, String> params) {
		// Timeout is fixed at 20000 ms; token and from go only into requestParams, so the caller's
		// map stays unchanged.
		String token = MyApplication.instance.getSharedPreferences(
				CommonUtils.loginInfoKey, Context.MODE_PRIVATE).getString(
				"E_COMMUNITY_TOKEN", "");
		ApiHttpClient client = new ApiHttpClient();
		client.setTimeout(20000);
		RequestParams requestParams = new RequestParams();
		for (Entry<String, String> entry : params.entrySet()) {
			requestParams.put(entry.getKey().toString(), entry.getValue().toString());
		}
		requestParams.put("token", token);
		requestParams.put("from", "ANDROID");
		Log.d("test", url + "----params--" + params.toString());
		client.post(url, requestParams, new HandlerResponseHandler(handler));
	}


	/**
	 * Fetches and decodes synchronously, so it must run off the main thread. Returns null for a
	 * non-200 status, a missing entity or any exception, and BitmapFactory yields null for
	 * undecodable data; the finally blocks close the stream, consume the entity and close the
	 * client on every path.
	 */
	public static Bitmap downloadBitmap(String url) {
		final AndroidHttpClient client = AndroidHttpClient.newInstance("");

		final HttpGet getRequest = new HttpGet(url);

		try {
			HttpResponse response = client.execute(getRequest);
			final int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != HttpStatus.SC_OK) {
				return null;
			}
			final HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream inputStream = null;
				try {
					inputStream = entity.getContent();
					final Bitmap bitmap = BitmapFactory
							.decodeStream(inputStream);
					return bitmap;
				} finally {
					if (inputStream != null) {
						inputStream.close();
					}
					entity.consumeContent();
				}
			}
		} catch (Exception e) {
			// Aborting releases the connection after a failure partway through.
			getRequest.abort();
		} finally {
			if (client != null) {
				client.close();
			}
		}
		return null;
	}

}

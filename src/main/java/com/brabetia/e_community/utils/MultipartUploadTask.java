/*
 * Posts form fields and files as one multipart/form-data request over HttpURLConnection on an
 * AsyncTask background thread. uploadMultipart reports onStart, then onSuccess or onFailure, then
 * onFinish, all from that background thread. It always returns null, so onPostExecute and the
 * empty onResult hook receive null and results reach the caller only through the listener.
 */
package com.brabetia.e_community.utils;

import android.os.AsyncTask;

import com.brabetia.e_community.api.RequestCallback;
import com.brabetia.e_community.dialog.LoadingDialog;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

class MultipartUploadTask extends AsyncTask<String, Void, String> {

	private final RequestCallback listener;
	private final int requestId;
	private final Map params;
	private final Map files;

	MultipartUploadTask(RequestCallback listener, int requestId,
			Map params, Map files) {
		this.listener = listener;
		this.requestId = requestId;
		this.params = params;
		// The maps are raw-typed. Keys and values are converted with toString, so a null value
		// throws and ends in onFailure.
		this.files = files;
	}

	@Override
	protected String doInBackground(String... url) {
		return uploadMultipart(url);
	}

	@Override
	protected void onPostExecute(String stringResponse) {
		onResult(stringResponse);
	}

	protected String uploadMultipart(String... url) {
		
		String result = "";
		// multipart分隔符及结束标记
		String boundary = "------------------------7dc2fd5c0894";
		String endTag = boundary + "--"
				+ "\r\n";
		// endData closes the body: a line break, then two dashes, the boundary and a final two
		// dashes.
		byte[] endData = ("\r\n--" + endTag).getBytes();
		try {
			listener.onStart(requestId);
			URL uri = new URL(url[0]);
			HttpURLConnection conn = (HttpURLConnection) uri.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "Keep-Alive");
			String agent = "Mozilla/5.0 (compatible; MSIE 9.0; Windows NT 6.1; Win64; x64; Trident/5.0)";
			conn.setRequestProperty("user-agent", agent);
			conn.setRequestProperty("Charsert", "UTF-8");
			conn.setRequestProperty("Content-Type","multipart/form-data; boundary=" + boundary);
			
			
			
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			StringBuffer paramBuf = new StringBuffer();
			
			//判断是否有上传的参数,有就添加
			if (params != null) {
				// Each field becomes one part; for a=1 the text is --boundary, CRLF,
				// Content-Disposition: form-data; name="a", a blank line, 1, CRLF. All fields are
				// buffered and written in one call, encoded by getBytes() with the platform
				// default charset.
				for (Object e : params.entrySet()) {
					@SuppressWarnings("unchecked")
					Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) e;
					String value = entry.getValue().toString();
					String key = entry.getKey().toString();
					paramBuf.append("--" + boundary + "\r\n");
					paramBuf.append("Content-Disposition: form-data; name=\""+ key + "\"\r\n\r\n");
					paramBuf.append(value);
					paramBuf.append("\r\n");
				}
			}
			dos.write(paramBuf.toString().getBytes());
			if (files != null) {// 先进行 if 判断，写入文件
				// Each file part carries the key as field name and the file's own name as
				// filename, then the raw bytes copied in 1024-byte chunks, then CRLF.
				for (Object o : files.entrySet()) {
					@SuppressWarnings("unchecked")
					Map.Entry<Object, Object> fileEntry = (Map.Entry<Object, Object>) o;
					Object value = fileEntry.getValue();
					String key = fileEntry.getKey().toString();
					// File values are paths. A missing file throws, and the request ends through
					// onFailure.
					File file = new File(value.toString());
					// 有一个文件，就进行一次写入
					StringBuffer sb1 = new StringBuffer();
					sb1.append("--" + boundary + "\r\n");
					// 写入头部信息
					sb1.append("Content-Disposition: form-data;name=\"" + key
							+ "\";filename=\"" + file.getName() + "\"" + "\r\n");
					sb1.append("Content-Type:imagepeg"+"\r\n");
					sb1.append("\r\n");
					dos.write(sb1.toString().getBytes());
					DataInputStream is = new DataInputStream(
							new FileInputStream(file));
					byte[] bytes = new byte[1024];
					int len = 0;
					// 写入二进制文件
					while ((len = is.read(bytes)) != -1) {
						dos.write(bytes, 0, len);
					}
					//录入\r\n
					dos.write("\r\n".getBytes());
					is.close();
				}
			}
			// The closing boundary must follow the last part, or the body is not well-formed
			// multipart.
			dos.write(endData);
			dos.flush();
			dos.close();
			// getInputStream waits for the response and throws an IOException for status codes of
			// 400 or above, which lands in the catch with status 0. Lines are joined without their
			// line breaks.
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					conn.getInputStream()));
			String line = null;
			while ((line = reader.readLine()) != null) {
				result += line;
			}
			
			listener.onSuccess(requestId, result);
		} catch (Exception e) {
			// Failures report status 0 and null headers, then LoadingDialog.dismiss() runs; the
			// onFinish below follows on both paths.
			e.printStackTrace();
			listener.onFailure(requestId, 0, null, e);
			LoadingDialog.dismiss();
		}
		listener.onFinish(requestId);
		return null;
	}

	protected void onResult(String result) {
	}
}

// Stand-in for afinal's FinalHttp: asynchronous form POSTs over HttpURLConnection.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.client.HttpResponseException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FinalHttp {
	private static final int TIMEOUT_MS = 15000;
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
		Thread thread = new Thread(runnable, "FinalHttp");
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * Posts params form-encoded (UTF-8) to url on a worker thread. The reply body goes to
	 * callBack.onSuccess on the main thread; a status of 300 or more, or an I/O error, goes to
	 * callBack.onFailure with the status, or 0.
	 */
	@SuppressWarnings("unchecked")
	public void post(final String url, final AjaxParams params, final AjaxCallBack<? extends Object> callBack) {
		final AjaxCallBack<Object> callback = (AjaxCallBack<Object>) callBack;
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		// In this stub nothing is called on the callback before the request goes out, unlike
		// afinal, whose callback hears onStart first.
		EXECUTOR.execute(() -> {
			HttpURLConnection connection = null;
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				connection.setConnectTimeout(TIMEOUT_MS);
				connection.setReadTimeout(TIMEOUT_MS);
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				byte[] body = (params == null ? "" : params.getParamString()).getBytes("UTF-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body);
				}
				final int status = connection.getResponseCode();
				if (status >= 300) {
					final String message = "response status error code:" + status;
					final Throwable error = new HttpResponseException(status, message);
					mainHandler.post(() -> callback.onFailure(error, status, message));
					return;
				}
				final String reply = read(connection.getInputStream());
				mainHandler.post(() -> callback.onSuccess(reply));
			} catch (final IOException e) {
				mainHandler.post(() -> callback.onFailure(e, 0, e.getMessage()));
			} finally {
				if (connection != null) connection.disconnect();
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = input.read(buffer)) != -1; ) {
				bytes.write(buffer, 0, n);
			}
			return bytes.toString("UTF-8");
		}
	}
}

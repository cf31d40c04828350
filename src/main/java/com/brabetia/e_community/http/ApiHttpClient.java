package com.brabetia.e_community.http;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The app's asynchronous HTTP client, over android-async-http. When the JVM's http.proxyHost and
 * http.proxyPort are set, every request goes through that proxy.
 */
public class ApiHttpClient extends AsyncHttpClient {

	public ApiHttpClient() {
		super();
		final String proxyHost = System.getProperty("http.proxyHost");
		if (proxyHost != null && proxyHost.length() > 0) {
			setProxy(proxyHost, Integer.parseInt(System.getProperty("http.proxyPort", "80")));
		}
	}
}

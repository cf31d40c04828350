package com.brabetia.e_community.http;

import com.loopj.android.http.AsyncHttpResponseHandler;

/**
 * Receives an ApiHttpClient reply, on the looper of the thread that created it: onStart, then
 * onSuccess(status, body) or onFailure(status, headers, body, error).
 */
public class AsyncResponseHandler extends AsyncHttpResponseHandler {
}

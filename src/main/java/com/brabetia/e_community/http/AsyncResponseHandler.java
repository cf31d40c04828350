package com.brabetia.e_community.http;

import android.os.Message;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Receives an ApiHttpClient reply, on the looper of the thread that created it: onStart, then
 * onSuccess(status, body) or onFailure(status, headers, body, error).
 */
public class AsyncResponseHandler extends AsyncHttpResponseHandler {
	/** The client passes replies on through a weak reference, so each handler is kept until its request has finished. */
	private static final Set<AsyncResponseHandler> UNDER_WAY = Collections.synchronizedSet(new HashSet<AsyncResponseHandler>());

	public AsyncResponseHandler() {
		UNDER_WAY.add(this);
	}

	@Override
	protected void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == FINISH_MESSAGE) {
			UNDER_WAY.remove(this);
		}
	}
}

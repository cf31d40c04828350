// Stand-in for the Umeng share SDK's UMSsoHandler: a platform's sign-in handler; none can sign in here.
package com.umeng.socialize.sso;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public abstract class UMSsoHandler {
	private static final Map<Integer, UMSsoHandler> ADDED = new HashMap<Integer, UMSsoHandler>();
	private final int requestCode;

	protected UMSsoHandler(int requestCode) {
		this.requestCode = requestCode;
	}

	/** addToSocialSDK: makes this handler the one for its request code. */
	public void i() {
		synchronized (ADDED) {
			ADDED.put(requestCode, this);
		}
	}

	public static UMSsoHandler forRequestCode(int requestCode) {
		synchronized (ADDED) {
			return ADDED.get(requestCode);
		}
	}

	/** Takes the sign-in activity's result; no sign-in is started here, so there is nothing to do. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}

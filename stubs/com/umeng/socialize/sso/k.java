// Stand-in for the Umeng share SDK's QQ SSO handler (shrunk name k, as the code calls it).
package com.umeng.socialize.sso;

import android.app.Activity;

public class k extends UMSsoHandler {

	public k(Activity activity, String appId, String appKey) {
		super(5702);
	}

	/** Sets the link that a QQ share opens; no share reaches QQ here. */
	public void d(String targetUrl) {
	}
}

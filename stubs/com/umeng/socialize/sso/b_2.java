// Stand-in for the Umeng share SDK's QZone SSO handler (shrunk name b_2, as the code calls it).
package com.umeng.socialize.sso;

import android.app.Activity;

public class b_2 extends UMSsoHandler {

	public b_2(Activity activity, String appId, String appKey) {
		super(5703);
	}
}

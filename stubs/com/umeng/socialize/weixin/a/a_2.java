// Stand-in for the Umeng share SDK's WeChat handler (shrunk name weixin.a.a_2, as the code calls it).
package com.umeng.socialize.weixin.a;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class a_2 extends UMSsoHandler {

	public a_2(Context context, String appId, String appSecret) {
		super(5704);
	}

	/** true: shares go to the WeChat moments circle; no share reaches WeChat here. */
	public void d(boolean toCircle) {
	}
}

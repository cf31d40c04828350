// Stand-in for the Umeng share SDK's SocializeConfig: the platforms offered and the SSO handlers.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
	private final List<h> platforms = new ArrayList<h>();

	/** Sets the platforms the share offers, in order. */
	public void a(h... platforms) {
		this.platforms.clear();
		this.platforms.addAll(Arrays.asList(platforms));
	}

	public List<h> getPlatforms() {
		return platforms;
	}

	/** Sets an SSO handler, as addToSocialSDK does. */
	public void a(UMSsoHandler handler) {
		handler.i();
	}

	/** The SSO handler added for requestCode, or null. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return UMSsoHandler.forRequestCode(requestCode);
	}
}

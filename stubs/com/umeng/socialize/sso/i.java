// Stand-in for the Umeng share SDK's Sina SSO handler (shrunk name i, as the code calls it).
package com.umeng.socialize.sso;

public class i extends UMSsoHandler {
	public i() {
		super(5701);
	}
}

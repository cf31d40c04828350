// Stand-in for the Umeng share SDK's service factory (shrunk name a_2, as the code calls it): one UMSocialService per descriptor.
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
	private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

	/** The share service of descriptor, the same one on every call. */
	public static synchronized UMSocialService a(String descriptor) {
		UMSocialService service = SERVICES.get(descriptor);
		if (service == null) {
			service = new UMSocialService();
			SERVICES.put(descriptor, service);
		}
		return service;
	}
}

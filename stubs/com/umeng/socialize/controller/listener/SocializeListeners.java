// Stand-in for the Umeng share SDK's listener interfaces.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.h;
import com.umeng.socialize.bean.n;

public class SocializeListeners {

	/** a() when a share starts; a(platform, status, entity) when it ends: 200 shared, 40000 cancelled. */
	public interface SnsPostListener {
		void a();

		void a(h platform, int statusCode, n entity);
	}
}

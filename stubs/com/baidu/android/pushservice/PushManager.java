// Stand-in for Baidu push's PushManager: keeps whether push work was started and the tags set; no push server can be reached.
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushManager {
	private static boolean started;
	private static final Set<String> TAGS = new LinkedHashSet<String>();

	public static synchronized void startWork(Context context, int loginType, String apiKey) {
		started = true;
	}

	public static synchronized void setTags(Context context, List<String> tags) {
		TAGS.addAll(tags);
	}

	public static synchronized void delTags(Context context, List<String> tags) {
		TAGS.removeAll(tags);
	}
}

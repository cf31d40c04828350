// Stand-in for the Umeng share SDK's log helper (shrunk name h, as the code calls it).
package com.umeng.socialize.utils;

import android.util.Log;

public class h {
	public static void c(String tag, String msg) {
		Log.i(tag, msg);
	}
}

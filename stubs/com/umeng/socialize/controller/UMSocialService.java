// Stand-in for the Umeng share SDK's UMSocialService: keeps the share content and listeners; no platform can be reached, so a share ends cancelled.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.h;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class UMSocialService {
	/** The status a share reports when the user backs out of it. */
	public static final int STATUS_CANCELLED = 40000;
	private static Integer nextShareResult;

	private final SocializeConfig config = new SocializeConfig();
	private final Map<Class<?>, BaseShareContent> shareMedia = new LinkedHashMap<Class<?>, BaseShareContent>();
	private final List<SnsPostListener> listeners = new CopyOnWriteArrayList<SnsPostListener>();

	UMSocialService() {
	}

	/** Test hook: the next share reports statusCode (e.g. 200) instead of cancelled. */
	public static synchronized void setNextShareResult(int statusCode) {
		nextShareResult = statusCode;
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** Sets the content shared to the platform of content's kind. */
	public void a(BaseShareContent content) {
		shareMedia.put(content.getClass(), content);
	}

	public void registerListener(SnsPostListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public void unregisterListener(SnsPostListener listener) {
		listeners.remove(listener);
	}

	/** Opens the share: each listener hears a() then a(platform, status, null). */
	public void a(Activity activity, boolean forceLogin) {
		int status;
		synchronized (UMSocialService.class) {
			status = nextShareResult != null ? nextShareResult : STATUS_CANCELLED;
			nextShareResult = null;
		}
		List<h> platforms = config.getPlatforms();
		h platform = platforms.isEmpty() ? null : platforms.get(0);
		for (SnsPostListener listener : listeners) {
			listener.a();
			listener.a(platform, status, null);
		}
	}
}

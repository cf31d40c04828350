// Stand-in for the Umeng share SDK's share content base: title, text, link and image of one platform's share.
package com.umeng.socialize.media;

public abstract class BaseShareContent {
	private String title;
	private String content;
	private String targetUrl;
	private v image;

	/** setTitle */
	public void a(String title) {
		this.title = title;
	}

	/** setShareContent */
	public void d(String content) {
		this.content = content;
	}

	/** setTargetUrl */
	public void b(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	/** setShareImage */
	public void a(v image) {
		this.image = image;
	}
}

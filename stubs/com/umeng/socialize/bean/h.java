// Stand-in for the Umeng share SDK's SHARE_MEDIA (shrunk name h, as the code calls it): the share platforms.
package com.umeng.socialize.bean;

public enum h {
	SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}

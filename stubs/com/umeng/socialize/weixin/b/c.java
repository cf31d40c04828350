// Stand-in for the Umeng share SDK's WeChat friends share content (shrunk name weixin.b.c, as the code calls it).
package com.umeng.socialize.weixin.b;

import com.umeng.socialize.media.BaseShareContent;

public class c extends BaseShareContent {
}

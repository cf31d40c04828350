// Stand-in for the Umeng share SDK's WeChat moments share content (shrunk name weixin.b.a_2, as the code calls it).
package com.umeng.socialize.weixin.b;

import com.umeng.socialize.media.BaseShareContent;

public class a_2 extends BaseShareContent {
}

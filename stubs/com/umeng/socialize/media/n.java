// Stand-in for the Umeng share SDK's Sina Weibo share content (shrunk name n, as the code calls it).
package com.umeng.socialize.media;

public class n extends BaseShareContent {
}

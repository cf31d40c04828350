// Stand-in for the Umeng share SDK's QQ share content (shrunk name i, as the code calls it).
package com.umeng.socialize.media;

public class i extends BaseShareContent {
}

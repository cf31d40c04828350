// Stand-in for the Umeng share SDK's QZone share content (shrunk name g, as the code calls it).
package com.umeng.socialize.media;

public class g extends BaseShareContent {
}

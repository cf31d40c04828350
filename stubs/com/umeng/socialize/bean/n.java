// Stand-in for the Umeng share SDK's SocializeEntity (shrunk name n, as the code calls it); the stand-in reports none.
package com.umeng.socialize.bean;

public class n {
}

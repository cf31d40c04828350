// Stand-in for Baidu Frontia's FrontiaApplication: a plain Application, since the push service it would start can't be had.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}

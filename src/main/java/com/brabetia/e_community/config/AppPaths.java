/*
 * Holds app-wide constants: debug switches, default drawable ids, paging sizes and the on-disk
 * directory layout. The directory strings are computed once, from storageRoot, when the class
 * first loads.
 */
package com.brabetia.e_community.config;

import android.os.Environment;

import com.brabetia.e_community.R;
import com.brabetia.e_community.utils.MyApplication;

import java.io.File;

public class AppPaths {

    // Debug settings
    public static final boolean LOG_ENABLED = false;
    
    public static final boolean TEST_MODE = false;
    
    public static final int DEFAULT_LIFE_IMAGE = R.drawable.default_life;
    public static final int DEFAULT_LIFE_THUMB = R.drawable.default_life;
    public static final int DEFAULT_PIC = R.drawable.default_pic;

    public static final String LOGO_NOW_KEY = "logo_now";
    public static final int DEFAULT_PAGE = 1;
    public static final int PAGE_SIZE = 18;

    public static final int MAX_CONTENT_LENGTH = 140;
    /*** 文件缓存路径 ***/
    public static final String storageRoot = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? Environment
            .getExternalStorageDirectory().getAbsolutePath() : MyApplication
            .getInstance().getCacheDir().getAbsolutePath();

    /**
     * storageRoot is the external storage directory when that storage is mounted, and otherwise
     * the app cache directory. The cache case needs MyApplication.getInstance() to be set before
     * this class loads. For example, external storage at /storage/emulated/0 gives
     * /storage/emulated/0/e_community here.
     */
    public static final String appDir = storageRoot + File.separator + "e_community";

    public static final String cacheDir = appDir + "/Cache/cache";

    /**
     * Unlike cacheDir, this field is not final, so other code can reassign it at run time.
     */
    public static String imageDir = appDir + "/image";

    public static String headImageDir = appDir + "/e_community/head_image";

}

/*
 * Gathers app-wide constants and mutable static flags alongside stateless helpers for network
 * checks, formatting, version lookup and server replies. The static fields are shared process
 * state that screens read and write directly, such as EXIT_APPLICATION for the main screen's mode
 * and the screen-size bounds. Every network helper goes through activeNetwork, and
 * sendDelayedMessage uses isWifiConnected to pick a 4 s or 6 s poll delay. checkForUpdate compares
 * a version stored in preferences with getVersionCode and hands the update to
 * MyApplication.openMain.
 */
package com.brabetia.e_community.config;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.brabetia.e_community.activity.MainFragmentActivity;
import com.brabetia.e_community.database.DatabaseHelper;
import com.brabetia.e_community.utils.MyApplication;
import com.brabetia.e_community.utils.ShareUtils;
import com.umeng.socialize.controller.UMSocialService;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Shared constants, process-wide state and small helpers used across the app.
 */
public class CommonUtils {

    // 登录信息等保存在这个SharedPreferences文件中
    public static final String loginInfoKey = "E_COMMUNITY_LOGIN_INFO";
    public static final String cityNameKey = PrefKeys.CITY_NAME_KEY;

    /**
     * Mode code read by MainFragmentActivity: 1 normal, 2 finish, 3 login, 4 update, 5 welcome.
     */
    public static int EXIT_APPLICATION = 1;
    public static int countB = 0;
    // 1: 每个进程检查一次更新
    public static int CHECK_UPDATE = 1;
    public static boolean LOADING_GOODS = true;
    public static boolean enabledFlag = false;
    // 推送日志
    public static String emptyText = "";

    // 屏幕宽高，由各界面按当前屏幕写入
    public static int MAX_IMAGE_WIDTH = 0;
    public static int MAX_IMAGE_HEIGHT = 0;

    // GetPictureMuneActivity的返回码：拍照、相册
    public static final int RESULT_CAMERA = 17;
    public static final int RESULT_GALLERY = 18;

    // 轮询间隔（毫秒）：WIFI / 其他
    public static final long CONNECTED_DELAY = 1000 * 4;
    public static final long DISCONNECTED_DELAY = 1000 * 6;

    // 数据库版本
    public static final int DATABASE_VERSION = 6;
    /**
     * Null until assigned; no method of this class assigns it.
     */
    public static DatabaseHelper serverConfig;

    public static final UMSocialService umengShareService = com.umeng.socialize.controller.a_2
            .a(ShareUtils.SHARE_TAG);

    /**
     * Hashes the UTF-8 bytes and writes each of the 16 digest bytes as two lowercase hex digits,
     * giving 32 characters. The b & 0xff turns a negative byte such as -1 into 255, printed "ff".
     * A null text ends in IllegalStateException, because the resulting NullPointerException is
     * caught below.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are always present
            throw new IllegalStateException(e);
        }
    }

    /**
     * getActiveNetworkInfo returns null when no default network is up, and each caller checks for
     * that before using the result.
     */
    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected()
                && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Wi-Fi, or a mobile network faster than 2G.
     */
    public static boolean isFastNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Any connected non-mobile type, such as Wi-Fi or Ethernet, counts as fast.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // The listed subtypes are the 2G ones. Any other subtype, including NETWORK_TYPE_UNKNOWN,
        // falls to default and counts as fast.
        switch (info.getSubtype()) {
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_IDEN:
            return false;
        default:
            return true;
        }
    }

    // 11位手机号码
    public static boolean isPhoneNumber(String number) {
        // A 1, then a digit from 3 to 9, then nine more digits, 11 in all. So 13800000000 matches,
        // while 12800000000 and any 10-digit string do not; null is rejected.
        return number != null && number.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 2: MainFragmentActivity is in front, 1: another screen of the app is in front, 0: the app
     * is in the background.
     */
    @SuppressWarnings("deprecation")
    public static int getTopActivityState(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the frontmost task is fetched; a null or empty result counts as background (0).
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return 0;
        }
        ComponentName top = tasks.get(0).topActivity;
        // A top activity from another package means the app is not in front.
        if (top == null || !context.getPackageName().equals(top.getPackageName())) {
            return 0;
        }
        return MainFragmentActivity.class.getName().equals(top.getClassName()) ? 2 : 1;
    }

    /**
     * Reads a manifest meta-data value of the application, or null.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. getString also yields null for a
            // missing key or a non-string value.
            return ai.metaData == null ? null : ai.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package is not expected to fail, so the exception is
            // rethrown unchecked rather than handled.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode(Context context) {
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    /**
     * Offers the update when the version stored at login is newer than the installed one; the
     * update goes through the main screen's mode code 4, which finishes the screen, so its
     * receiver is released in onDestroy.
     */
    public static void checkForUpdate(final Activity activity, SharedPreferences prefs,
            BroadcastReceiver receiver) {
        String latest = prefs.getString(PrefKeys.VERSION_KEY, "");
        // The stored version must be all digits. An empty or non-numeric value, or one not above
        // the installed versionCode, shows nothing: stored "12" with installed 11 shows the
        // dialog, "12" with 12 does not. A digit string too long for an int makes parseInt throw.
        if (!latest.matches("\\d+") || Integer.parseInt(latest) <= getVersionCode(activity)) {
            return;
        }
        // Cancel only closes the dialog; only the update button acts.
        new AlertDialog.Builder(activity).setTitle("版本更新")
                .setMessage("新版本：" + prefs.getString(PrefKeys.VERSIONNAME_KEY, ""))
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MyApplication.openMain(activity);
                    }
                }).setNegativeButton("取消", null).create().show();
    }

    /**
     * Any status without a case falls back to a generic message carrying the number, so 500 gives
     * 操作失败！(500).
     */
    public static String getErrorMessage(int status) {
        switch (status) {
        case 806:
            return "密码错误，请重新登录！";
        case 808:
            return "没有更多!";
        case 825:
            return "您的账号已在其他设备上登陆！";
        case 883:
            return "包含非法字符";
        default:
            return "操作失败！(" + status + ")";
        }
    }

    /**
     * Returns the "info" text of a status-2 reply; otherwise shows the error and returns "".
     */
    public static String parseResponseInfo(String response, Activity activity) {
        try {
            JSONObject json = new JSONObject(response);
            // status is compared as text, so a JSON number 2 and the string "2" both count as
            // success. A missing status, or a missing info on success, throws JSONException and
            // ends in the server-upgrade toast.
            if ("2".equals(json.get("status").toString())) {
                return json.get("info").toString();
            }
            // optString gives "" when error is absent, so the toast can be empty.
            Toast.makeText(activity, json.optString("error"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            Toast.makeText(activity, MyApplication.SERVER_UPGRADE_MSG, Toast.LENGTH_SHORT).show();
        }
        return "";
    }

    // 保留两位小数，如 3.5 → "3.50"
    public static String formatTwoDecimals(float value) {
        // DecimalFormat rounds half-even by default, so 2.125f prints "2.12" rather than "2.13".
        return new DecimalFormat("0.00").format(value);
    }

    // 折扣：0.85 → "8.5"
    public static String formatRating(float ratio) {
        // Multiplies by ten and keeps at most one decimal, dropping a trailing zero: 0.9 gives "9"
        // and 0.85 gives "8.5".
        return new DecimalFormat("#.#").format(ratio * 10);
    }

    // 秒级时间戳 → "yyyy-MM-dd HH:mm"
    public static String toDateTimeString(String seconds) {
        // The input is in seconds and is multiplied by 1000 for Date, so "90" is 90 000 ms after
        // the epoch. Formatting uses the device's default time zone, and a non-numeric string
        // throws NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
    }

    public static List<String> splitComma(String text) {
        // split drops trailing empty strings, so "a,b," gives [a, b], while "" gives a list
        // holding one empty string. Copying into an ArrayList makes the result resizable, unlike
        // Arrays.asList.
        return new ArrayList<String>(Arrays.asList(text.split(",")));
    }

    /**
     * Posts what to handler after the poll delay for the current network.
     */
    public static void sendDelayedMessage(Context context, Handler handler, int what) {
        // On Wi-Fi the message arrives after 4000 ms; on mobile or with no connection, after 6000
        // ms.
        handler.sendEmptyMessageDelayed(what,
                isWifiConnected(context) ? CONNECTED_DELAY : DISCONNECTED_DELAY);
    }

    // 推送绑定状态
    public static void setBound(Context context, boolean bound) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // commit writes synchronously and returns only once the value is stored, unlike apply.
        sp.edit().putBoolean("bind_flag", bound).commit();
    }
}

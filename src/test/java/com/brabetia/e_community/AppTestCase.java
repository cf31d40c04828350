package com.brabetia.e_community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.os.Bundle;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import com.brabetia.e_community.activity.ToLoginActivity;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.request.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import server.StubServer;

/** Runs each test against the server stand-in, which every HTTP client of the app reaches through the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** The screens this test has made and not yet destroyed. */
    private final List<Activity> screens = new ArrayList<Activity>();

    @Before
    public void startServer() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { screens.add(a); }
            public void onActivityDestroyed(Activity a) { screens.remove(a); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) {}
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        });
        StubServer.start();
        // The app reads its login through preferences kept statically from the first Application; each test has a new one.
        RequestParams.sharedPrefs = loginPrefs();
        // The main screen's mode code and the loading flag, as a new process starts with them; a test may leave others.
        CommonUtils.EXIT_APPLICATION = 1;
        AppState.isLoading = false;
    }

    /**
     * Lets the requests and pictures still under way land in this test, then closes its screens as the system
     * would, which stops their timers: else their work would land in the next test.
     */
    @After
    public void closeScreens() {
        letWorkUnderWayLand();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialog.dismiss(); // so that the loading dialog's watch thread ends without touching it later
            }
        }
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        for (Activity screen : new ArrayList<Activity>(screens)) {
            try {
                system.callActivityOnPause(screen);
                system.callActivityOnStop(screen);
            } catch (RuntimeException notStarted) {
                // a screen that was never started or is already stopped goes straight on to be destroyed
            }
            try {
                system.callActivityOnDestroy(screen);
            } catch (RuntimeException e) {
                // its own onDestroy failed: nothing further runs for it
            }
        }
        letWorkUnderWayLand();
    }

    private static void letWorkUnderWayLand() {
        long end = System.currentTimeMillis() + 3000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = workUnderWay() ? 0 : quiet + 1;
            pause();
        }
    }

    private static boolean workUnderWay() {
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            if (t.getName().matches("FinalHttp|FinalBitmap|stub-server|pool-.*|Thread-.*|AsyncTask.*")
                    && (t.getState() == Thread.State.RUNNABLE
                        || e.getValue().length > 0 && e.getValue()[0].getMethodName().equals("sleep")
                            && !e.getValue()[1].getClassName().endsWith("LoadingTimeoutThread"))) {
                return true;
            }
        }
        return false;
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Member 1 of the server's seed, bound to store 9. */
    public static final String MEMBER_PHONE = "13800000001";
    public static final String MEMBER_PASSWORD = "123456";

    /** The login preferences, where the app keeps the member and the token. */
    public static SharedPreferences loginPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(CommonUtils.loginInfoKey, Context.MODE_PRIVATE);
    }

    /** Logs in on the login screen as its user does, and waits for the token. */
    public static void logIn(String phone, String password) {
        loginPrefs().edit().remove("E_COMMUNITY_TOKEN").commit(); // so that a second login is waited for too
        ToLoginActivity login = Robolectric.buildActivity(ToLoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.count_et)).setText(phone);
        ((TextView) login.findViewById(R.id.pwd_et)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", () -> loginPrefs().getString("E_COMMUNITY_TOKEN", "").length() > 0);
    }

    /** Has the system report this screen as the top of the app's task, as the app asks before its broadcasts. */
    public static void onTop(Class<? extends Activity> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), screen);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Lets the main looper run until the condition holds: replies arrive from other threads. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of one of the screen's text views. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Presses a button of the dialog; its click arrives through the main looper. */
    public static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the screen shows, in layout order. */
    public static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The texts that one view shows, such as a list row that its adapter builds. */
    public static String viewText(View view) {
        StringBuilder out = new StringBuilder();
        collectText(view, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }
}

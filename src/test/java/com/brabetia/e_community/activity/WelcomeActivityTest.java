/*
 * Tests app start through the welcome screen. A plain start waits for its two loads and passes
 * through the enter button to the main screen. Two other tests seed a stored login in preferences,
 * one with the md5 digest of the right password and one with a wrong digest. The accepted login
 * saves a token and user type and moves on to the main screen. The refused one shows a dialog
 * whose positive button leads to the login screen and clears the stored phone.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class WelcomeActivityTest extends AppTestCase {

    /** The app's start: the splash loads adverts and the home data, the guide is passed, the main screen opens. */
    @Test
    public void openTheApp() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        System.out.println("[start] welcome screen:\n" + screenText(welcome));
        // Both flags must be set before the enter button is pressed, and AppState.indexResult then
        // holds the home data that was loaded.
        waitFor("adverts and home data", () -> welcome.configLoaded && welcome.agentLoaded);
        assertNotNull(AppState.indexResult);
        welcome.findViewById(com.brabetia.e_community.R.id.button_in).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
        System.out.println("[start] main screen:\n" + screenText(main));
    }

    /** A stored login signs in again on start, with no screen of its own. */
    @Test
    public void silentSignInWithStoredLogin() {
        // logo_now set to 1, together with a stored phone and password digest, is the state that
        // makes the screen sign in by itself.
        loginPrefs().edit().putInt("logo_now", 1).putString("E_COMMUNITY_LN", MEMBER_PHONE)
                .putString("E_COMMUNITY_PD", CommonUtils.md5(MEMBER_PASSWORD)).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A non-empty token means the sign-in answer has been saved.
        waitFor("sign-in", () -> loginPrefs().getString("E_COMMUNITY_TOKEN", "").length() > 0);
        assertEquals("2", loginPrefs().getString("E_COMMUNITY_USER_TYPE", ""));
        waitFor("main screen", welcome::isFinishing);
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    /** A stored password that the server refuses: the welcome screen asks to log in again and opens the login screen. */
    @Test
    public void storedPasswordRefused() {
        loginPrefs().edit().putInt("logo_now", 1).putString("E_COMMUNITY_LN", MEMBER_PHONE)
                .putString("E_COMMUNITY_PD", CommonUtils.md5("000000")).commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("密码错误，请重新登录！", shadowOf(dialog).getMessage().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        Intent next;
        // Other activities may be started before the login screen, so started intents are drained
        // until the login screen appears.
        do {
            next = shadowOf(welcome).getNextStartedActivity();
        } while (!ToLoginActivity.class.getName().equals(next.getComponent().getClassName()));
        // The default "x" shows that the phone is stored as an empty string rather than removed.
        assertEquals("", loginPrefs().getString("E_COMMUNITY_LN", "x"));
    }
}

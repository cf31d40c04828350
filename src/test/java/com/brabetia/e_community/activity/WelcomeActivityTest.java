package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.config.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class WelcomeActivityTest extends AppTestCase {

    /** The app's start: the splash loads adverts and the home data, the guide is passed, the main screen opens. */
    @Test
    public void openTheApp() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        System.out.println("[start] welcome screen:\n" + screenText(welcome));
        waitFor("adverts and home data", () -> welcome.configLoaded && welcome.agentLoaded);
        assertNotNull(AppState.indexResult);
        welcome.findViewById(com.brabetia.e_community.R.id.button_in).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), next.getComponent().getClassName());
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class, next).setup().get();
        System.out.println("[start] main screen:\n" + screenText(main));
    }

    @Test
    public void logInAsAMember() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        assertEquals("2", loginPrefs().getString("E_COMMUNITY_USER_TYPE", ""));
    }
}

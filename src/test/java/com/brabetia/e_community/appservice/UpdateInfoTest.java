package com.brabetia.e_community.appservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.activity.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class UpdateInfoTest extends AppTestCase {

    /** Starts the service that the main screen asks for, as the system does. */
    static MainFragmentActivity mainWithItsService() {
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        onTop(MainFragmentActivity.class);
        Intent service = shadowOf(main).getNextStartedService();
        assertEquals(UpdateInfo.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UpdateInfo.class, service).create();
        return main;
    }

    /** The main screen logs in again in the background with the saved credentials, refreshes the stored profile and offers the newer version. */
    @Test
    public void reLogInSilently() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        loginPrefs().edit().putString("E_COMMUNITY_SNAME", "").putString("E_COMMUNITY_QRCODE", "").commit();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        mainWithItsService();
        waitFor("the silent login", () -> loginPrefs().getBoolean("E_COMMUNITY_ASYLOGIN_SUCCESS", false));
        assertEquals("http://www.mall.example/wap.php/Member/card/iccard/88000001", loginPrefs().getString("E_COMMUNITY_QRCODE", ""));
        assertTrue(loginPrefs().getString("E_COMMUNITY_SNAME", "").length() > 0);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, offer);
        assertEquals("新版本：1.1", shadowOf(offer).getMessage().toString());
    }

    /** Saved credentials that the server refuses end in the forced-logout dialog on the main screen. */
    @Test
    public void refusedCredentialsLogOut() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        loginPrefs().edit().putString("E_COMMUNITY_PD", "0").commit();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        mainWithItsService();
        waitFor("the forced logout", () -> ShadowAlertDialog.getLatestAlertDialog() != before
                && "强制下线通知".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}

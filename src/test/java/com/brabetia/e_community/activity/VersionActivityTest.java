/*
 * Tests the about screen and the update path. The first test waits for the update box, checks the
 * version text and the guide page URL built from the stored token, then shares through the menu
 * button with a preset share result. The second test follows the update button to the main screen,
 * which forwards to the update screen through a new intent. It waits for the download to end and
 * checks that the installer intent points at a package file whose first zip entry records the
 * version.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.umeng.socialize.controller.UMSocialService;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class VersionActivityTest extends AppTestCase {

    /** The about screen shows the guide page for the member, the installed and the newer version; sharing the app reports its outcome. */
    @Test
    public void aboutTheAppAndShareIt() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        VersionActivity about = Robolectric.buildActivity(VersionActivity.class).setup().get();
        View box = about.findViewById(R.id.need_update_ly);
        // The box becomes visible once the version answer arrives, and that answer also fills the
        // version text checked next.
        waitFor("the version", () -> box.getVisibility() == View.VISIBLE);
        System.out.println("about screen:\n" + screenText(about));
        assertTrue(screenText(about).contains("当前版本:1.0\n新版本：1.1"));
        // The token saved at login is part of the guide page URL, so it is read back from
        // preferences.
        String token = loginPrefs().getString("E_COMMUNITY_TOKEN", "");
        assertEquals("http://www.mall.example/wap.php/Base/user_guide/from/ANDROID/token/" + token + "/user_type/2",
                shadowOf((WebView) about.findViewById(R.id.myweb2)).getLastLoadedUrl());
        // The next share reports status 200, which the screen turns into the success toast.
        UMSocialService.setNextShareResult(200);
        about.getMenuButton().performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    /** The update button goes through the main screen to the download, which fetches the new package and hands it to the installer. */
    @Test
    public void downloadAndInstallTheUpdate() throws Exception {
        ActivityController<MainFragmentActivity> main = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        VersionActivity about = Robolectric.buildActivity(VersionActivity.class).setup().get();
        waitFor("the version", () -> about.findViewById(R.id.update_btn).getVisibility() == View.VISIBLE);
        about.findViewById(R.id.update_btn).performClick();
        // The update button's intent is delivered to the already running main screen as a new
        // intent, and the main screen then starts the update screen.
        main.newIntent(shadowOf(about).getNextStartedActivity());
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(UpdataAppActivity.class.getName(), next.getComponent().getClassName());

        UpdataAppActivity update = Robolectric.buildActivity(UpdataAppActivity.class, next).create().get();
        // One back press only warns while the download runs.
        update.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出 应用", ShadowToast.getTextOfLatestToast());
        assertFalse(update.isFinishing());
        // The update screen finishes once it has started the installer.
        waitFor("the installer", update::isFinishing);
        System.out.println("update screen:\n" + screenText(update));
        Intent install = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        // The downloaded file is read as a zip; its first entry must be version.txt, and that
        // entry's text is compared.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(apk))) {
            assertEquals("version.txt", zip.getNextEntry().getName());
            String carried = new String(zip.readAllBytes(), "UTF-8").trim();
            System.out.println("installer opens " + apk + ", carrying version " + carried);
            assertEquals("2 1.1", carried);
        }
    }
}

/*
 * Checks changing the life-circle cover picture through a picture menu, a gallery or camera intent
 * and, for the camera, a crop intent. The choose helper answers the menu as its buttons would and
 * hands the chosen code back to the screen. Each test then takes the next started intent, writes a
 * picture with PhoneProviders.photo to the file its "output" URI names, and delivers RESULT_OK.
 * Both picture paths must end with the screen finishing and a success toast; the gallery path also
 * checks the stored cover path and the result passed back to the feed. Without a memory card, no
 * picture activity is started.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.config.CommonUtils;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ChangeLifeBgActivityTest extends AppTestCase {

    /** Answers the picture menu the way its gallery or camera button does. */
    static void choose(Activity activity, int level) {
        // The menu must be started for a result and must target GetPictureMuneActivity; its
        // gallery or camera button sets a result code equal to the level, and that level is then
        // passed back to the caller.
        ShadowActivity.IntentForResult menu = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GetPictureMuneActivity.class.getName(), menu.intent.getComponent().getClassName());
        GetPictureMuneActivity mune = Robolectric.buildActivity(GetPictureMuneActivity.class, menu.intent).setup().get();
        mune.findViewById(level == CommonUtils.RESULT_GALLERY ? R.id.photo : R.id.carmera).performClick();
        assertEquals(level, shadowOf(mune).getResultCode());
        // Robolectric records a start-for-result in its plain started list as well, so the menu's
        // entry is dropped here; otherwise the test's next getNextStartedActivity would return the
        // menu rather than the pick or camera intent.
        shadowOf(activity).getNextStartedActivity();
        // The result carries no data: the level alone tells the screen which source was chosen.
        shadowOf(activity).receiveResult(menu.intent, level, null);
    }

    @Test
    public void changeTheCoverFromTheGallery() {
        // A mounted card lets the screen get past the memory-card check that the last test
        // exercises.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        CircleLifeActivity circle = Robolectric.buildActivity(CircleLifeActivity.class).setup().get();
        circle.findViewById(R.id.up_img).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(circle).getNextStartedActivityForResult();
        // The feed opens the change screen with request code 50, and the same intent is used at
        // the end to return the result to the feed.
        assertEquals(50, opened.requestCode);
        ChangeLifeBgActivity change = Robolectric.buildActivity(ChangeLifeBgActivity.class, opened.intent).setup().get();

        // The button handler is called directly, with a null view.
        change.btnClick(null);
        choose(change, CommonUtils.RESULT_GALLERY);
        // the gallery crops the picked picture into the file that the screen named
        Intent pick = shadowOf(change).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Writes a picture to the path in the pick intent's "output" extra, where the gallery's
        // crop would be written, and keeps that file to compare with the screen's result.
        File cropped = PhoneProviders.photo(new File(((Uri) pick.getParcelableExtra("output")).getPath()));
        shadowOf(change).receiveResult(pick, Activity.RESULT_OK, null);

        // The screen finishes only after the upload, so waiting on isFinishing waits for the
        // server's answer.
        waitFor("upload", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        String cover = loginPrefs().getString("E_COMMUNITY_LIFE_PICTURE", "");
        // The stored cover is a server path beginning "Static/Uploads/lifebg/"; the value itself
        // is the failure message, so a wrong path shows up in the report.
        assertTrue(cover, cover.startsWith("Static/Uploads/lifebg/"));
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        // the feed draws the new cover from the file it was given
        Intent result = shadowOf(change).getResultIntent();
        assertEquals(cropped.getPath(), result.getData().getPath());
        // Handing the result to the feed with its original intent checks that the feed can take
        // the new cover from that file.
        shadowOf(circle).receiveResult(opened.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void changeTheCoverWithTheCamera() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhoneProviders.gallery(0);
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        ChangeLifeBgActivity change = Robolectric.buildActivity(ChangeLifeBgActivity.class).setup().get();
        change.btnClick(null);
        choose(change, CommonUtils.RESULT_CAMERA);
        Intent camera = shadowOf(change).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's shot is written where the capture intent asked; the crop step that follows
        // names a different output file.
        PhoneProviders.photo(new File(((Uri) camera.getParcelableExtra("output")).getPath()));
        shadowOf(change).receiveResult(camera, Activity.RESULT_OK, null);
        // the shot goes through the crop screen, which writes its own file
        Intent crop = shadowOf(change).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        PhoneProviders.photo(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(change).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor("upload", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAMemoryCardNothingIsUploaded() {
        // With the card removed, choosing the gallery only shows a toast, and the null next intent
        // shows that neither gallery nor camera was started.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ChangeLifeBgActivity change = Robolectric.buildActivity(ChangeLifeBgActivity.class).setup().get();
        change.btnClick(null);
        choose(change, CommonUtils.RESULT_GALLERY);
        assertEquals("没有内存卡，暂时不能进行此操作！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(change).getNextStartedActivity());
    }
}

/*
 * Exercises the post composer end to end. It covers picking gallery pictures and camera photos,
 * previewing and deleting them, the three-picture cap, the storage check, the text-length rule,
 * and the trip from the feed's send button to the reloaded feed and the full-screen viewer. Before
 * each test, external storage is mounted and three gallery pictures are seeded. A picture is
 * picked by clicking the add button, choosing a source, taking the next started intent and
 * delivering a result with receiveResult. Kept pictures are counted through the static
 * SendContentActivity.imagePaths.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoList;
import com.brabetia.e_community.config.CommonUtils;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SendContentActivityTest extends AppTestCase {

    /**
     * These are the Uris of the seeded gallery pictures, in order; tests pick them by index.
     */
    List<Uri> gallery;

    @Before
    public void phoneWithPictures() {
        // Storage starts mounted; the no-memory-card test unmounts it only after the composer has
        // opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        gallery = PhoneProviders.gallery(3);
    }

    /** The composer with pictures, as the feed's send button opens it. */
    static SendContentActivity openComposer() {
        // Type 1 is passed explicitly so the composer starts in its picture-posting mode without
        // going through the feed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendContentActivity.class).putExtra("type", 1);
        return Robolectric.buildActivity(SendContentActivity.class, intent).setup().get();
    }

    static void pickFromGallery(SendContentActivity send, Uri picture) {
        send.findViewById(R.id.img_send_content_btn).performClick();
        // Choosing the gallery entry must start an ACTION_PICK intent, and the chosen Uri comes
        // back as the result's data.
        ChangeLifeBgActivityTest.choose(send, CommonUtils.RESULT_GALLERY);
        Intent pick = shadowOf(send).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    @Test
    public void postWithAGalleryPictureAndAPhotoThenViewItFullScreen() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        CircleLifeActivity circle = CircleLifeActivityTest.openCircle();
        circle.getMenuButton().performClick();
        ShadowActivity.IntentForResult opened = shadowOf(circle).getNextStartedActivityForResult();
        // The feed opens the composer with request code 2; the same intent is reused later to
        // deliver the composer's result to the feed.
        assertEquals(2, opened.requestCode);
        SendContentActivity send = Robolectric.buildActivity(SendContentActivity.class, opened.intent).setup().get();

        pickFromGallery(send, gallery.get(1));
        assertNotNull(((ImageView) send.findViewById(R.id.img_send_content_one)).getDrawable());
        send.findViewById(R.id.img_send_content_btn).performClick();
        ChangeLifeBgActivityTest.choose(send, CommonUtils.RESULT_CAMERA);
        Intent camera = shadowOf(send).getNextStartedActivity();
        // The camera intent's output extra names the file the composer expects. A photo is written
        // there before the OK result is delivered with null data, since the photo is read from
        // that file.
        PhoneProviders.photo(new File(((Uri) camera.getParcelableExtra("output")).getPath()));
        shadowOf(send).receiveResult(camera, Activity.RESULT_OK, null);
        assertNotNull(((ImageView) send.findViewById(R.id.img_send_content_two)).getDrawable());
        // Both the gallery picture and the photo are kept, in the order they were added.
        assertEquals(2, SendContentActivity.imagePaths.size());

        // The nanoTime suffix makes the text unique, so this post can be found in the feed among
        // earlier posts.
        String text = "晒晒阳台 " + System.nanoTime();
        ((EditText) send.findViewById(R.id.text_content)).setText(text);
        send.findViewById(R.id.text_content_send).performClick();
        waitFor("post", send::isFinishing);
        assertEquals("发表成功...", ShadowToast.getTextOfLatestToast());
        // The composer finishes with result code 1, which is then passed on to the feed unchanged
        // so that the feed reloads.
        assertEquals(1, shadowOf(send).getResultCode());

        // the feed reloads from the server and shows the post with both pictures
        shadowOf(circle).receiveResult(opened.intent, 1, null);
        waitFor("reload", () -> CircleLifeActivityTest.indexOf(circle, text) >= 0);
        HelperPoList post = circle.items.get(CircleLifeActivityTest.indexOf(circle, text));
        // The post comes back from the server carrying its two pictures in sortList.
        assertEquals(2, post.getSortList().size());

        CircleLifeActivityTest.row(circle, CircleLifeActivityTest.indexOf(circle, text)).findViewById(R.id.m_img_two).performClick();
        Intent big = shadowOf(circle).getNextStartedActivity();
        // The viewer receives the second picture's str1, with a leading slash, as its url.
        assertEquals("/" + post.getSortList().get(1).getStr1(), big.getStringExtra("url"));
        ShowBigPictureActivity viewer = Robolectric.buildActivity(ShowBigPictureActivity.class, big).setup().get();
        ImageView image = (ImageView) viewer.findViewById(R.id.bigImage);
        waitFor("picture", () -> image.getDrawable() != null);
        // A single touch-down on the full-screen viewer closes it.
        viewer.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void previewAndRemoveAPickedPicture() {
        SendContentActivity send = openComposer();
        pickFromGallery(send, gallery.get(0));
        pickFromGallery(send, gallery.get(2));
        // The second thumbnail is tapped, so the preview opens on the second of two pictures and
        // shows 2/2.
        send.findViewById(R.id.img_send_content_two).performClick();
        ShadowActivity.IntentForResult preview = shadowOf(send).getNextStartedActivityForResult();
        // Request code 10 identifies the preview; its result code 220 is later delivered back with
        // the same intent.
        assertEquals(10, preview.requestCode);
        CirclePicturesShowActivity show = Robolectric.buildActivity(CirclePicturesShowActivity.class, preview.intent).setup().get();
        TextView count = (TextView) show.findViewById(R.id.picture_count);
        assertEquals("2/2", count.getText().toString());

        // the picture on screen, the second, is the one removed
        show.findViewById(R.id.delete).performClick();
        assertEquals(1, SendContentActivity.imagePaths.size());
        // Removing the second picture leaves only the first picked gallery picture's path.
        assertTrue(SendContentActivity.imagePaths.get(0).endsWith("xxx1.jpg"));
        assertEquals("1/1", count.getText().toString());
        show.findViewById(R.id.show_image_btn_back).performClick();
        assertEquals(220, shadowOf(show).getResultCode());

        shadowOf(send).receiveResult(preview.intent, 220, null);
        // The main looper is idled so that posted work redrawing the thumbnails runs before they
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((BitmapDrawable) ((ImageView) send.findViewById(R.id.img_send_content_one)).getDrawable()).getBitmap());
        // The second slot keeps a BitmapDrawable whose bitmap is null, so the slot is emptied
        // rather than removed.
        assertNull(((BitmapDrawable) ((ImageView) send.findViewById(R.id.img_send_content_two)).getDrawable()).getBitmap());
    }

    @Test
    public void aFourthPictureIsRefused() {
        SendContentActivity send = openComposer();
        for (int i = 0; i < 3; i++) {
            pickFromGallery(send, gallery.get(i));
        }
        send.findViewById(R.id.img_send_content_btn).performClick();
        assertEquals("最多选择三张图片", ShadowToast.getTextOfLatestToast());
        // With three pictures held, the add button shows a toast and starts no activity.
        assertNull(shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void withoutAMemoryCardAPickedPictureIsNotKept() {
        SendContentActivity send = openComposer();
        // Storage is removed after the composer opens, so only the handling of the picked picture
        // sees it as missing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        pickFromGallery(send, gallery.get(0));
        assertEquals("请检查内存卡是否插入", ShadowToast.getTextOfLatestToast());
        assertEquals(0, SendContentActivity.imagePaths.size());
    }

    @Test
    public void anEmptyTextIsNotSentAndARefusedPostCanBeSentAgainAtOnce() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        SendContentActivity send = openComposer();
        send.findViewById(R.id.text_content_send).performClick();
        // An empty text is refused silently, without any toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        EditText text = (EditText) send.findViewById(R.id.text_content);
        // This text is 141 characters, one over the limit of 140 that the refusal names.
        text.setText(new String(new char[141]).replace('\0', '长'));
        send.findViewById(R.id.text_content_send).performClick();
        // The refusal arrives asynchronously, so the toast is awaited rather than asserted at
        // once.
        waitFor("refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("内容须在1到140字之间", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());

        // This post is sent right after the refusal and must succeed without any wait in between.
        text.setText("短一点 " + System.nanoTime());
        send.findViewById(R.id.text_content_send).performClick();
        waitFor("post", send::isFinishing);
        assertEquals("发表成功...", ShadowToast.getTextOfLatestToast());
    }
}

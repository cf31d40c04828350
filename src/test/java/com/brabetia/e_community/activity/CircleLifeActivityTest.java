/*
 * Checks the life-circle feed. It covers reaching the feed from the More tab, commenting as a
 * member, deleting one's own post after a confirm dialog, a guest being sent to login on comment,
 * and showing the kept first page when offline. Helpers open the feed and wait for items, and find
 * a post's index by its text (getStr1). They also build the row the adapter draws for that index
 * and post text through the composer. Post texts carry System.nanoTime so repeated runs against
 * the same server do not collide.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoList;
import com.brabetia.e_community.bean.OrderItem;

import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class CircleLifeActivityTest extends AppTestCase {

    /** Opens the life circle the way the More tab does and waits for its first page. */
    static CircleLifeActivity openCircle() {
        CircleLifeActivity circle = Robolectric.buildActivity(CircleLifeActivity.class).setup().get();
        // Items arrive asynchronously; a non-empty list marks the first page as loaded.
        waitFor("feed", () -> circle.items.size() > 0);
        return circle;
    }

    static int indexOf(CircleLifeActivity circle, String content) {
        // Returns the first post whose text matches, or -1 when none does; the delete test relies
        // on -1 after removal.
        return circle.items.stream().map(HelperPoList::getStr1).collect(Collectors.toList()).indexOf(content);
    }

    /** The row that the feed draws for a post, after the list's headers. */
    static View row(CircleLifeActivity circle, int index) {
        // Adapter positions count the list's header views, so the data index is shifted by
        // getHeaderViewsCount; passing no convert view draws a fresh row.
        return circle.listView.getAdapter().getView(index + circle.listView.getHeaderViewsCount(), null, circle.listView);
    }

    /** Posts a text through the composer that a long press on the menu button opens. */
    static void postText(String text) {
        SendContentActivity send = Robolectric.buildActivity(SendContentActivity.class).setup().get();
        ((EditText) send.findViewById(R.id.text_content)).setText(text);
        send.findViewById(R.id.text_content_send).performClick();
        // The composer finishes once the post has been sent.
        waitFor("post", send::isFinishing);
    }

    @Test
    public void browseAndCommentOnANeighboursPost() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.cd5).performClick();
        // Idling after the tab click lets the tab's content attach before more_e_community is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.more_e_community).performClick();
        CircleLifeActivity circle = Robolectric.buildActivity(CircleLifeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        waitFor("feed", () -> circle.items.size() > 0);
        int flowers = indexOf(circle, "小区的花开了");
        HelperPoList post = circle.items.get(flowers);
        assertEquals("小李", post.getStr6());
        View row = row(circle, flowers);
        // The post belongs to another neighbour ("小李"), so its delete button is hidden, while its
        // picture is shown.
        assertEquals(View.GONE, row.findViewById(R.id.delete).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.m_img_one).getVisibility());

        row.findViewById(R.id.btn_pl).performClick();
        assertEquals(View.VISIBLE, circle.findViewById(R.id.send_pl).getVisibility());
        String comment = "花好看 " + System.nanoTime();
        circle.commentEdit.setText(comment);
        circle.findViewById(R.id.btn_send_pl).performClick();
        waitFor("comment", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new comment is appended to the post's in-memory comment list, so the last entry is
        // checked; it carries the logged-in member's nickname "老王".
        OrderItem added = post.getHps().get(post.getHps().size() - 1);
        assertEquals("老王", added.getNickname());
        assertEquals(comment, added.getContent());

        // a new visit reads the comment back from the server
        CircleLifeActivity again = openCircle();
        // The row shows each comment as "nickname:content", read here from a fresh load.
        assertTrue(viewText(row(again, indexOf(again, "小区的花开了"))).contains("老王:" + comment));
    }

    @Test
    public void deleteMyPostAfterConfirming() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        String text = "出售旧书 " + System.nanoTime();
        postText(text);
        CircleLifeActivity circle = openCircle();
        int mine = indexOf(circle, text);
        View delete = row(circle, mine).findViewById(R.id.delete);
        // Delete is shown only on the member's own post.
        assertEquals(View.VISIBLE, delete.getVisibility());

        // the code asks first; cancelling keeps the post
        delete.performClick();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After cancelling, the post is still at the same index.
        assertEquals(mine, indexOf(circle, text));

        delete.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("delete", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(-1, indexOf(circle, text));
        // The post is gone both from the open feed and from a fresh load from the server.
        assertEquals(-1, indexOf(openCircle(), text));
    }

    @Test
    public void aGuestBrowsesButIsSentToLogInToComment() {
        CircleLifeActivity circle = openCircle();
        row(circle, 0).findViewById(R.id.btn_pl).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        assertEquals(ToLoginActivity.class.getName(), next.getComponent().getClassName());
        // The comment bar stays hidden for a guest; ToLoginActivity is started instead.
        assertEquals(View.GONE, circle.findViewById(R.id.send_pl).getVisibility());
    }

    @Test
    public void offlineTheFeedShowsTheLastFirstPageKept() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        CircleLifeActivity online = openCircle();
        ConnectivityManager network = (ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next screen cannot load and must show the kept first page,
        // with the same ids, picture and comments ("老王:真漂亮") as the online one.
        shadowOf(network).setActiveNetworkInfo(null);
        CircleLifeActivity offline = Robolectric.buildActivity(CircleLifeActivity.class).setup().get();
        assertEquals(online.items.size(), offline.items.size());
        int flowers = indexOf(offline, "小区的花开了");
        assertEquals(online.items.get(flowers).getId(), offline.items.get(flowers).getId());
        View row = row(offline, flowers);
        assertEquals(View.VISIBLE, row.findViewById(R.id.m_img_one).getVisibility());
        assertTrue(viewText(row).contains("老王:真漂亮"));
    }
}

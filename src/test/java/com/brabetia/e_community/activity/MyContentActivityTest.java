/*
 * Covers the screen that lists one person's posts and the post detail screen, both reached from
 * the circle feed through the CircleLifeActivityTest helpers. open and openDetail build these
 * screens from captured intents and wait until their posts or details lists hold data. indexOf
 * finds a post by its text, getStr2. Posts and comments written here carry a System.nanoTime
 * suffix, so each run finds its own entries among older server data. Further checks cover a
 * deleted post, scrolling past the last page and the login gate for guests.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoList;

import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyContentActivityTest extends AppTestCase {

    /**
     * Checking the target first means a click that opened the wrong screen fails here, not
     * somewhere inside setup.
     */
    static MyContentActivity open(Intent intent) {
        assertEquals(MyContentActivity.class.getName(), intent.getComponent().getClassName());
        MyContentActivity mine = Robolectric.buildActivity(MyContentActivity.class, intent).setup().get();
        waitFor("posts", () -> mine.posts.size() > 0);
        return mine;
    }

    /**
     * Returns -1 when no post has this text, as List.indexOf does.
     */
    static int indexOf(MyContentActivity mine, String content) {
        return mine.posts.stream().map(HelperPoList::getStr2).collect(Collectors.toList()).indexOf(content);
    }

    static MyContentDetailActivity openDetail(Intent intent) {
        MyContentDetailActivity detail = Robolectric.buildActivity(MyContentDetailActivity.class, intent).setup().get();
        waitFor("detail", () -> detail.details.size() > 0);
        return detail;
    }

    @Test
    public void myPostsThenADetailWhereICommentAndTheServerKeepsIt() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        String text = "楼下新开面包店 " + System.nanoTime();
        CircleLifeActivityTest.postText(text);
        CircleLifeActivity circle = CircleLifeActivityTest.openCircle();
        // Tapping one's own avatar opens one's own post list.
        circle.findViewById(R.id.user_img).performClick();
        MyContentActivity mine = open(shadowOf(circle).getNextStartedActivity());
        assertEquals("老王", title(mine));
        int index = indexOf(mine, text);
        assertTrue(index >= 0);

        // Item positions include the header rows, so the header count is added to the post's index
        // in posts.
        mine.listView.performItemClick(null, index + mine.listView.getHeaderViewsCount(), 0);
        Intent opened = shadowOf(mine).getNextStartedActivity();
        MyContentDetailActivity detail = openDetail(opened);
        assertEquals(text, detail.contentView.getText().toString());
        String comment = "明天去尝尝 " + System.nanoTime();
        ((EditText) detail.findViewById(R.id.send_pl_content)).setText(comment);
        detail.findViewById(R.id.btn_send_pl).performClick();
        // The post is new, so the comment just sent is its only child.
        waitFor("comment", () -> detail.commentsLayout.getChildCount() == 1);
        assertEquals("老王:" + comment, viewText(detail.commentsLayout).trim());

        // Building a second detail from the same intent loads the post again, so the comment must
        // show as the server stored it.
        MyContentDetailActivity again = openDetail(opened);
        assertEquals("老王:" + comment, viewText(again.commentsLayout).trim());

        // a post deleted meanwhile: its page stays empty and takes no comment
        ShadowToast.reset();
        MyContentDetailActivity gone = Robolectric.buildActivity(MyContentDetailActivity.class,
                MyContentDetailActivity.createIntent(mine, "999999")).setup().get();
        // ShadowToast.reset before the build makes this wait count only toasts from the deleted
        // post's page.
        waitFor("deleted post", () -> ShadowToast.shownToastCount() > 0);
        ((EditText) gone.findViewById(R.id.send_pl_content)).setText(comment);
        gone.findViewById(R.id.btn_send_pl).performClick();
        assertEquals(0, gone.commentsLayout.getChildCount());
    }

    @Test
    public void aNeighboursPostsFromTheFeedAndAPictureFullScreen() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        CircleLifeActivity circle = CircleLifeActivityTest.openCircle();
        int flowers = CircleLifeActivityTest.indexOf(circle, "小区的花开了");
        // Tapping a feed row's head photo opens that author's post list.
        CircleLifeActivityTest.row(circle, flowers).findViewById(R.id.friend_head).performClick();
        MyContentActivity theirs = open(shadowOf(circle).getNextStartedActivity());
        assertEquals("小李", title(theirs));
        // Every post in the author's list must also appear in the feed.
        for (HelperPoList post : theirs.posts) {
            assertTrue(CircleLifeActivityTest.indexOf(circle, post.getStr2()) >= 0);
        }

        theirs.listView.performItemClick(null, indexOf(theirs, "小区的花开了") + theirs.listView.getHeaderViewsCount(), 0);
        MyContentDetailActivity detail = openDetail(shadowOf(theirs).getNextStartedActivity());
        assertEquals("小李", detail.userName.getText().toString());
        assertTrue(viewText(detail.commentsLayout).contains("老王:真漂亮"));
        detail.imageOne.performClick();
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowBigPictureActivity.class.getName(), big.getComponent().getClassName());
        // The full-screen url is the first picture path of the first detail, with a leading slash
        // added.
        assertEquals("/" + detail.details.get(0).getSortList().get(0).getStr1(), big.getStringExtra("url"));
    }

    @Test
    public void theEndOfMyPostsIsTold() {
        logIn("13800000002", "654321");
        MyContentActivity mine = open(new Intent(RuntimeEnvironment.getApplication(), MyContentActivity.class));
        // the list is scrolled to its last row, and the server has no next page
        AbsListView.OnScrollListener scroll = shadowOf(mine.listView).getOnScrollListener();
        // Reports a scroll in which the visible count equals the total, posts.size() + 1. The idle
        // state change then asks for the next page.
        scroll.onScroll(mine.listView, 0, mine.posts.size() + 1, mine.posts.size() + 1);
        scroll.onScrollStateChanged(mine.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("last page", () -> !mine.hasMore);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        // page reads 2 after the one further request that got an empty reply.
        assertEquals(2, mine.page);
    }

    @Test
    public void aGuestReadsANeighboursPostButMustLogInToComment() {
        CircleLifeActivity circle = CircleLifeActivityTest.openCircle();
        CircleLifeActivityTest.row(circle, CircleLifeActivityTest.indexOf(circle, "小区的花开了")).findViewById(R.id.friend_head).performClick();
        MyContentActivity theirs = open(shadowOf(circle).getNextStartedActivity());
        theirs.listView.performItemClick(null, indexOf(theirs, "小区的花开了") + theirs.listView.getHeaderViewsCount(), 0);
        MyContentDetailActivity detail = openDetail(shadowOf(theirs).getNextStartedActivity());
        ((EditText) detail.findViewById(R.id.send_pl_content)).setText("你好");
        // A guest's send is refused, and the login screen opens.
        detail.findViewById(R.id.btn_send_pl).performClick();
        assertEquals(ToLoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.top_title)).getText().toString();
    }
}

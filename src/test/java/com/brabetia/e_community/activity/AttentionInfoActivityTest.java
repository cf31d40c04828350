/*
 * Drives the follows and fans screen against the stub server as seeded members. Each test logs in,
 * opens the screen and waits for its first reply. It then opens profiles from list rows, toggles a
 * follow, or loads past the last page. Waits poll the main looper because replies arrive on other
 * threads. Toasts are reset before a step whose wait counts toasts, so an earlier toast can't end
 * that wait.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.ParcelableItem;
import com.brabetia.e_community.pull_and_push.PullAndLoadListView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AttentionInfoActivityTest extends AppTestCase {

    static AttentionInfoActivity open() {
        // setup runs the screen through create, start and resume, which sends the first follows
        // request.
        AttentionInfoActivity attention = Robolectric.buildActivity(AttentionInfoActivity.class).setup().get();
        // An empty reply shows a toast instead of rows, so either a toast or a filled list ends
        // the wait.
        waitFor("follows", () -> ShadowToast.shownToastCount() + attention.focusList.size() > 0);
        return attention;
    }

    static String names(List<ParcelableItem> members) {
        // Nicknames joined by single spaces; an empty list gives an empty string.
        return members.stream().map(ParcelableItem::getNickname).collect(Collectors.joining(" "));
    }

    /** Taps the member's row in the tab's list (the list's pull header comes first). */
    static NeighbourDetailActivity tap(AttentionInfoActivity attention, int tab, int index) {
        // The pager's child at the tab index holds that tab's own list.
        ListView list = (ListView) ((ViewPager) attention.findViewById(R.id.projectTabpager)).getChildAt(tab)
                .findViewById(R.id.pull_to_refresh_listview);
        // List positions count header views. With one pull header, member 0 sits at position 1.
        list.performItemClick(null, index + list.getHeaderViewsCount(), 0);
        Intent opened = shadowOf(attention).getNextStartedActivity();
        // Built from the started intent, so the profile screen gets the extras that name the
        // member.
        NeighbourDetailActivity neighbour = Robolectric.buildActivity(NeighbourDetailActivity.class, opened).setup().get();
        // The profile loads over the network; a non-empty name means its reply has landed.
        waitFor("profile", () -> ((TextView) neighbour.findViewById(R.id.neighbour_tv)).length() > 0);
        return neighbour;
    }

    @Test
    public void unfollowAndFollowAgainWhomIFollow() {
        // This member follows only 老王, and 老王 has this one fan.
        logIn("13800000002", "654321");
        AttentionInfoActivity attention = open();
        assertEquals("老王", names(attention.focusList));
        NeighbourDetailActivity neighbour = tap(attention, 0, 0);
        assertEquals("老王", text(neighbour, R.id.neighbour_tv));
        assertEquals("1", text(neighbour, R.id.fensi));

        // The same button toggles: here it unfollows, and the fan count drops to 0.
        neighbour.findViewById(R.id.btn_attention).performClick();
        waitFor("unfollow", () -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(neighbour, R.id.fensi));
        // Clears the toast count, so the next open waits for the fresh empty-list toast.
        ShadowToast.reset();
        assertEquals(0, open().focusList.size());
        assertEquals("您还没关注别人", ShadowToast.getTextOfLatestToast());

        // The profile screen is still open, so a second press follows again.
        neighbour.findViewById(R.id.btn_attention).performClick();
        waitFor("follow", () -> "1".equals(text(neighbour, R.id.fensi)));
        assertEquals("老王", names(open().focusList));
    }

    @Test
    public void whoFollowsMeAndTheirProfile() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        AttentionInfoActivity attention = open();
        // Choosing the second tab loads the fans list.
        attention.findViewById(R.id.myJoinProject).performClick();
        waitFor("fans", () -> attention.fansList.size() > 0);
        assertEquals("小李", names(attention.fansList));
        NeighbourDetailActivity fan = tap(attention, 1, 0);
        assertEquals("小李", text(fan, R.id.neighbour_tv));
        // 小李 follows one member, shown in the profile's attention count.
        assertEquals("1", text(fan, R.id.attention));
    }

    @Test
    public void loadingPastTheLastPageKeepsTheListAndItsPage() {
        logIn("13800000002", "654321");
        AttentionInfoActivity attention = open();
        ShadowToast.reset();
        PullAndLoadListView follows = (PullAndLoadListView) ((ViewPager) attention.findViewById(R.id.projectTabpager))
                .getChildAt(0).findViewById(R.id.pull_to_refresh_listview);
        // The follows fit on one page, so asking for the next returns nothing.
        follows.triggerLoadMore();
        waitFor("next page", () -> ShadowToast.shownToastCount() > 0);
        assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
        // An empty next page leaves both the page index and the loaded rows as they were.
        assertEquals(1, attention.pageIndex);
        assertEquals("老王", names(attention.focusList));

        // the other tab, chosen while the first loads more, is left out of the first tab's reply
        ShadowToast.reset();
        follows.triggerLoadMore();
        attention.findViewById(R.id.myJoinProject).performClick();
        waitFor("fans", () -> ShadowToast.shownToastCount() > 0);
        // The toast seen is the fans tab's own empty message.
        assertEquals("您还没有粉丝", ShadowToast.getTextOfLatestToast());
        assertEquals(1, attention.pageIndex);
    }
}

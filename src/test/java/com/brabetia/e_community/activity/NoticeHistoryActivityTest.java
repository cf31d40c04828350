/*
 * Opens the notice history from the main screen's button, reads one notice, then asks for another
 * page to reach the end. The activity keeps its loaded notices, its hasMore flag and its adapter
 * in fields the test reads directly. The last step checks that a reused row view drops a title
 * left over from its previous use.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.jsonbean.NoticeBean;
import com.brabetia.e_community.pull_to_refresh.PullToRefreshListView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class NoticeHistoryActivityTest extends AppTestCase {

    /** The main screen's notice button lists the notices of the member's area, newest first; a tap reads one; past the end "没有更多!". */
    @Test
    public void readTheNoticeHistory() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        main.findViewById(R.id.main_base_mune).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        NoticeHistoryActivity history = Robolectric.buildActivity(NoticeHistoryActivity.class, next).setup().get();
        // The member's area has two notices, so the first page is complete at size 2.
        waitFor("notices", () -> history.notices.size() == 2);
        System.out.println("notice history:\n" + screenText(history));
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.notice_lv)).getRefreshableView();
        // Position 1 is the second notice, the one titled 团购鸡蛋上线.
        shadowOf(list).performItemClick(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("团购鸡蛋上线", ((TextView) dialog.findViewById(R.id.dialog_tv)).getText().toString());
        assertEquals("有机鸡蛋团购进行中，成团后次日到店。", ((TextView) dialog.findViewById(R.id.dialog_content_tv)).getText().toString());
        // A second load returns nothing new, which clears hasMore and leaves the list at 2.
        history.loadNotices();
        waitFor("the end of the list", () -> "没有更多!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(history.hasMore);
        assertEquals(2, history.notices.size());

        // a notice without a title, in a row scrolled back from a titled one, shows no title
        history.notices.add(new Gson().fromJson("{\"title\":\"\",\"content\":\"停水\"}", NoticeBean.Notice.class));
        View row = history.adapter.getView(0, null, list);
        // Binding position 2 into the view made for position 0 is how a scrolled list recycles
        // rows. A title not cleared for an empty one would still read as notice 0's.
        history.adapter.getView(2, row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.notice_title)).getText().toString());
    }
}

/*
 * Opens the store's flash sales list, picks the sale of goods 30 and grabs it from its goods page.
 * Items are found by goods id rather than by position, so the server's ordering does not matter.
 * The outcome is read through SecKillActivityTest's status text.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewRobActivityTest extends AppTestCase {

    /** The store's flash sales: one under way is grabbed for free from its page. */
    @Test
    public void grabAFlashSale() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        NewRobActivity list = Robolectric.buildActivity(NewRobActivity.class).setup().get();
        waitFor("flash sales", () -> screenText(list).contains("免费抢酸奶") && screenText(list).contains("免费抢面包"));
        ListView rows = (ListView) list.findViewById(R.id.new_rob_listview);
        // Finds the list index of goods 30. get() fails the test if the server does not list it.
        int at = list.robGoods.indexOf(list.robGoods.stream().filter(g -> g.getGoods_id().equals("30")).findFirst().get());
        // List positions run one ahead of robGoods' indices, so the row for index at is at + 1.
        rows.performItemClick(null, at + 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        // The goods page is opened with goods type 3.
        assertEquals(3, open.getIntExtra("goods_type", 0));
        GoodInfo page = Robolectric.buildActivity(GoodInfo.class, open).setup().get();
        assertTrue(screenText(page).contains("抢购总数量：20"));
        // The buy button reads 马上抢 only once the page finds the sale under way, which needs a
        // server reply.
        waitFor("under way", () -> screenText(page).contains("马上抢"));
        page.findViewById(R.id.immediately_buy).performClick();
        waitFor("won", () -> SecKillActivityTest.statusText().contains("恭喜您抢购成功！"));
    }
}

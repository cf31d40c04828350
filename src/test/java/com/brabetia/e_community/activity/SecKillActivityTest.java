/*
 * Walks the seckill list into a goods page, finding rows by goods id. An item not yet started
 * gives a toast, while a running one opens GoodInfo with goods type 4. Two buy taps then check,
 * through the status dialog text, that a win is allowed once a day.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.dialog.StatusDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SecKillActivityTest extends AppTestCase {

    static String statusText() {
        // Returns "" while no status dialog is showing, so waits on its text keep polling instead
        // of failing on null.
        return StatusDialog.current != null && StatusDialog.current.isShowing() ? viewText(StatusDialog.current.getWindow().getDecorView()) : "";
    }

    static int indexOf(SecKillActivity list, String id) {
        // Throws NoSuchElementException when no goods has the id; the index found is used as the
        // row position.
        return list.goodsList.indexOf(list.goodsList.stream().filter(g -> g.getGoods_id().equals(id)).findFirst().get());
    }

    /** Seckill goods count down; one not yet started stays shut, one under way opens its page, where the member wins it once a day. */
    @Test
    public void seckillOncePerDay() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        SecKillActivity list = Robolectric.buildActivity(SecKillActivity.class).setup().get();
        waitFor("seckill goods", () -> screenText(list).contains("一元秒杀纸巾"));
        assertTrue(screenText(list).contains("1.0元/包"));
        ListView rows = (ListView) list.findViewById(R.id.contacts_list_view);
        rows.performItemClick(null, indexOf(list, "41"), 0);
        assertEquals("该商品还没到秒杀时间，亲久等！", ShadowToast.getTextOfLatestToast());
        rows.performItemClick(null, indexOf(list, "40"), 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(4, open.getIntExtra("goods_type", 0));
        GoodInfo page = Robolectric.buildActivity(GoodInfo.class, open).setup().get();
        waitFor("counting down", () -> screenText(page).contains("马上抢"));
        page.findViewById(R.id.immediately_buy).performClick();
        waitFor("won", () -> statusText().contains("恭喜您抢购成功！"));
        // Dismissing the first dialog means the next read of the text comes from the second
        // attempt's dialog.
        StatusDialog.current.dismiss();
        page.findViewById(R.id.immediately_buy).performClick();
        waitFor("once a day", () -> statusText().contains("今日您已经抢到了"));
    }
}

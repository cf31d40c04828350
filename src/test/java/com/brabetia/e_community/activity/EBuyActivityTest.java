/*
 * Checks the points shop. One test exchanges goods for K币 with the pay password and then finds the
 * exchange in the history. The other pages the goods grid until the server reports the end, then
 * checks that a recreated screen still shows the goods. The points helper logs in so the stored
 * E_COMMUNITY_POINT preference can be read as an int before and after an exchange.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AbsListView;
import android.widget.GridView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class EBuyActivityTest extends AppTestCase {

    static int points() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        // An empty or missing preference makes parseInt throw, failing the test there.
        return Integer.parseInt(loginPrefs().getString("E_COMMUNITY_POINT", ""));
    }

    /** Points goods: a cell opens the goods' page, the pay password exchanges it for K币, and my exchange history lists it. */
    @Test
    public void exchangeGoodsForPoints() {
        int before = points();
        EBuyActivity shop = Robolectric.buildActivity(EBuyActivity.class, new Intent().putExtra("title", "K币兑换")).setup().get();
        // The cell is matched by name and price on adjacent lines of the screen text.
        waitFor("exchange goods", () -> screenText(shop).contains("保温杯\n300K币/个"));
        shop.findViewById(R.id.ll_1).performClick();
        GoodInfo page = Robolectric.buildActivity(GoodInfo.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertTrue(screenText(page).contains("保温杯"));
        page.findViewById(R.id.immediately_buy).performClick();
        // The pay password is entered through GoodInfoTest's helper.
        GoodInfoTest.pay("123456");
        waitFor("exchanged", () -> GoodInfoTest.shownNotice().contains("兑换成功! 请于及时到小区小区门店提取商品。"));
        // The balance falls by the price: before minus 300.
        assertEquals(before - 300, points());

        EbDetailctivity history = Robolectric.buildActivity(EbDetailctivity.class).setup().get();
        waitFor("history", () -> screenText(history).contains("兑换保温杯"));
        assertTrue(screenText(history).contains("-300K币"));
        history.findViewById(R.id.addMore).performClick();
        // The history has a single page, so asking for more only shows the toast.
        assertEquals("没有更多！", ShadowToast.getTextOfLatestToast());
    }

    /** Scrolling to the end asks for the next page; the server's end of list stops the paging; a turned screen keeps the goods. */
    @Test
    public void pagingStopsAtTheEnd() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        ActivityController<EBuyActivity> screen = Robolectric.buildActivity(EBuyActivity.class).setup();
        EBuyActivity shop = screen.get();
        // LoadingDialog keeps its dialog in a static field, which is checked while the first page
        // is still loading.
        assertFalse(shadowOf(LoadingDialog.dialog).isCancelable()); // the first page's wait is not cut short by Back
        waitFor("exchange goods", () -> screenText(shop).contains("保温杯"));
        GridView grid = (GridView) shop.findViewById(R.id.listview);
        // Reporting first visible 0, one visible and one in total tells the screen its last item
        // is in view; the idle state that follows then asks for the next page.
        shop.onScroll(grid, 0, 1, 1);
        shop.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("end", () -> !shop.hasMore);
        assertEquals("没有更多！", ShadowToast.getTextOfLatestToast());
        // recreate rebuilds the activity as on a screen turn; the new grid must still hold the one
        // goods item without waiting for a reload.
        EBuyActivity turned = screen.recreate().get();
        assertEquals(1, ((GridView) turned.findViewById(R.id.listview)).getAdapter().getCount());
    }
}

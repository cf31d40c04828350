/*
 * Tests the wallet screen: the balance, the card flip, paged trade records, tapping a trade to
 * open its order, and pull-to-refresh. openWallet clears the stored balance first. The balance's
 * reappearance in preferences, together with a non-empty records list, then marks the first load
 * as done. Paging is driven by scrolling the inner ListView to its end and reporting an idle
 * scroll state, while the tests watch records, page and canLoadMore on the activity.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.OrderItem;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.pull_to_refresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class WalletActivityTest extends AppTestCase {

    /** Opens the wallet from the Me tab's entry and waits for its balance and first page of trades. */
    static WalletActivity openWallet() {
        // Removing the stored amount makes its return a sign that this screen's own balance
        // request has completed, rather than an earlier one.
        loginPrefs().edit().remove("E_COMMUNITY_AMOUNT").commit();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor("balance and trades", () -> loginPrefs().contains("E_COMMUNITY_AMOUNT") && !wallet.records.isEmpty());
        return wallet;
    }

    static String balance(WalletActivity wallet) {
        return ((TextView) wallet.findViewById(R.id.show_money)).getText().toString();
    }

    static ListView list(WalletActivity wallet) {
        // The pull-to-refresh wrapper holds the actual ListView, which the adapter and scroll
        // listener belong to.
        return ((PullToRefreshListView) wallet.findViewById(R.id.trading_record)).getRefreshableView();
    }

    /** Eleven one-minute phone top-ups by the member for himself: more than a page of trades. */
    private static void addTrades() {
        for (int i = 0; i < 11; i++) {
            // Eleven trades against a page size of ten guarantee that a second page exists.
            MyShopingCartActivityTest.post("Call/phone_topup", "mobile", MEMBER_PHONE, "minutes", "1");
        }
    }

    /** Scrolls the trades to their end and lets the list come to rest there. */
    private static void scrollToEnd(ListView list) {
        // Selecting the last item moves the list to its end. The listener is then told the scroll
        // is idle, which is the event that loads the next page.
        list.setSelection(list.getCount() - 1);
        // 100 ms of looper time lets the selection settle before the listener checks which rows
        // are visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void walletShowsBalanceFlipsTheCardAndPagesTrades() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        addTrades();
        WalletActivity wallet = openWallet();
        assertEquals("账户余额：￥" + loginPrefs().getString("E_COMMUNITY_AMOUNT", ""), balance(wallet));
        // The first page holds ten records, with the newest top-up first.
        assertEquals(10, wallet.records.size());
        assertEquals("话费充值1分钟", wallet.records.get(0).getDescription());

        wallet.findViewById(R.id.card_rl).performClick();
        // Two seconds of looper time let the card flip run to completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(wallet.frontSide);
        assertEquals(View.GONE, wallet.findViewById(R.id.show_card_id).getVisibility());

        scrollToEnd(list(wallet));
        waitFor("the second page", () -> wallet.records.size() > 10);
        while (wallet.canLoadMore) { // on to the last page, which the server answers with 808
            int shown = wallet.records.size();
            scrollToEnd(list(wallet));
            // Each pass waits until records grow or the end is reached, so the loop cannot wait
            // forever on the last page.
            waitFor("a page or the end", () -> wallet.records.size() > shown || !wallet.canLoadMore);
        }
        int page = wallet.page;
        scrollToEnd(list(wallet));
        // Once canLoadMore is false, another scroll to the end requests no page, so page stays the
        // same.
        assertEquals(page, wallet.page);
    }

    /** The newest trade pays a cart order: tapping it opens that order's detail. */
    @Test
    public void tappingATradeOpensItsOrder() {
        // A new member makes this payment the newest trade, so the first row belongs to that
        // order.
        MyShopingCartActivityTest.newMember();
        MyShopingCartActivityTest.call("Goods/incart", "gid", "4", "num", "1");
        MyShopingCartActivityTest.call("Goods/buying", "info", "4:1", "sendtype", "1", "paymenttype", "2",
                "paypassword", CommonUtils.md5("123456"));
        WalletActivity wallet = openWallet();
        ListView list = list(wallet);
        // Header views come before the data rows, so the first trade sits at position
        // getHeaderViewsCount().
        shadowOf(list).performItemClick(list.getHeaderViewsCount());
        Intent detail = shadowOf(wallet).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class, detail).setup().get();
        // Either the goods list gets its adapter or a toast appears. A failed load therefore also
        // ends the wait, and the null-toast assertion then catches it.
        waitFor("the order", () -> order.goodsListView.getAdapter() != null || ShadowToast.shownToastCount() > 0);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("香蕉", ((OrderItem) order.goodsListView.getAdapter().getItem(0)).getName());
    }

    /** A pull to refresh reloads the first page in place of the records shown. */
    @Test
    public void pullToRefreshReloadsTheFirstPage() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        WalletActivity wallet = openWallet();
        int shown = wallet.records.size();
        // A one-element array lets the anonymous observer set a flag that the lambda below can
        // read.
        boolean[] reloaded = new boolean[1];
        list(wallet).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                reloaded[0] = true;
            }
        });
        View pull = wallet.findViewById(R.id.trading_record);
        long t = SystemClock.uptimeMillis();
        // This is a drag from y 10 down to 800 followed by a release, all at one timestamp, long
        // enough to trigger a refresh.
        for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 60 },
                { MotionEvent.ACTION_MOVE, 800 }, { MotionEvent.ACTION_UP, 800 } })
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        waitFor("the reload", () -> reloaded[0]);
        // The reload replaces the records instead of appending to them, so the count stays the
        // same.
        assertEquals(shown, wallet.records.size());
    }
}

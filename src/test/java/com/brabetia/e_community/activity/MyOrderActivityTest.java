/*
 * Checks the order list with its five tabs, and the new-style order detail. Orders are placed
 * directly through server calls made with MyShopingCartActivityTest.call, using the MD5 of the pay
 * password, before the screen is built. page reads one tab's ListView from a private field by
 * name. scrollToEnd sends the scroll events that ask for the next page. Goods order counts, page
 * numbers, what each tab shows and the detail's cancel flow are then checked against what was
 * ordered.
 */
package com.brabetia.e_community.activity;

import static com.brabetia.e_community.activity.MyShopingCartActivityTest.call;
import static com.brabetia.e_community.activity.MyShopingCartActivityTest.message;
import static com.brabetia.e_community.activity.MyShopingCartActivityTest.newMember;
import static com.brabetia.e_community.activity.MyShopingCartActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.jsonbean.OrderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class MyOrderActivityTest extends AppTestCase {

	/** Orders one goods item on its own, as a product's page does; returns the order id. */
	static String buyNow(String goodsId) {
		// Orders one unit with the hashed pay password. It returns the reply's order_id, or an
		// empty string when the reply has none, as optString does.
		return call("Seller/seller_order", "goods_id", goodsId, "goods_nums", "1", "pay_mode", "2",
				"paypassword", CommonUtils.md5("123456")).optString("order_id");
	}

	static ListView page(MyOrderActivity orders, String list) {
		// The field is looked up by name at run time, so renaming it in MyOrderActivity breaks
		// these tests when they run, not when they compile.
		return ReflectionHelpers.getField(orders, list);
	}

	/** Scrolls a list to its end as the user does, a touch then a fling coming to rest, which asks for the next page. */
	static void scrollToEnd(MyOrderActivity orders, ListView list) {
		// Selecting the last row and idling the looper lets the list lay out so its visible rows
		// reach the end before the state changes are sent.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		orders.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		orders.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		orders.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** Goods orders page by ten; each of the other four tabs loads and shows its own kind of order. */
	@Test
	public void fiveTabsWithPaging() {
		newMember();
		// Eleven goods orders, one more than a page of ten, so a second page is needed.
		for (int i = 0; i < 11; i++) {
			call("Goods/incart", "gid", "4", "num", "1");
			call("Goods/buying", "info", "4:1", "sendtype", "1", "paymenttype", "2", "paypassword", CommonUtils.md5("123456"));
		}
		// Three single orders, one for each of the three tabs checked in the loop below.
		buyNow("30");
		buyNow("20");
		buyNow("40");
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		ListView goods = page(orders, "orderList");
		waitFor("first page", () -> goods.getAdapter().getCount() == 10);
		scrollToEnd(orders, goods);
		// After the first page and one further request it reads 3, so a second request fired by
		// the same scroll would show as 4.
		assertEquals("one request for the second page", 3, orders.pageOrders);
		waitFor("second page", () -> goods.getAdapter().getCount() == 11);
		assertTrue(rows(goods).contains("香蕉 ¥2.99"));

		// The array holds pairs: tabs[2 * i] is the field name given to page, and tabs[2 * i + 1]
		// is the goods name that the tab's single row must show.
		String[] tabs = { "robList", "免费抢酸奶", "customersList", "有机鸡蛋团购", "customersListSecond", "一元秒杀纸巾" };
		int[] titles = { R.id.myorder_title_two, R.id.myorder_title_three, R.id.myorder_title_four };
		for (int i = 0; i < 3; i++) {
			orders.findViewById(titles[i]).performClick();
			ListView list = page(orders, tabs[2 * i]);
			waitFor(tabs[2 * i], () -> list.getAdapter().getCount() == 1);
			assertTrue(rows(list), rows(list).contains(tabs[2 * i + 1] + "\n") && rows(list).contains("待领取"));
		}
		orders.findViewById(R.id.myorder_title_five).performClick();
		ListView history = page(orders, "orderListSecond");
		// The history tab must list both of those orders.
		waitFor("history", () -> rows(history).contains("免费抢酸奶") && rows(history).contains("一元秒杀纸巾"));
	}

	/** A member with no orders is told so, and the tab stops asking. */
	@Test
	public void noOrdersSaysNoMoreRecords() {
		newMember();
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		// An empty first reply clears hasMoreOrders, leaves pageOrders at 1 and shows the
		// no-more-records toast.
		waitFor("reply", () -> !orders.hasMoreOrders);
		assertEquals("没有更多记录了!", ShadowToast.getTextOfLatestToast());
		assertEquals(1, orders.pageOrders);
	}

	/** The history row opens the new-style detail with its pickup QR code, where the order is cancelled and the orders reload. */
	@Test
	public void newStyleDetailWithPickupCode() {
		newMember();
		String id = buyNow("2");
		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		// Lets the goods tab's first load end before switching tabs; this member has no goods
		// orders, so that load ends with hasMoreOrders false.
		waitFor("the goods orders, of which this member has none", () -> !orders.hasMoreOrders);
		orders.findViewById(R.id.myorder_title_five).performClick();
		ListView history = page(orders, "orderListSecond");
		waitFor("history", () -> rows(history).contains("西红柿"));
		// The loop has no bound check, so the order must be in the history list or getItem is
		// called past its end.
		int row = 0;
		while (!id.equals(((OrderBean) history.getAdapter().getItem(row)).getOrder_id()))
			row++;
		history.getAdapter().getView(row, null, history).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(orders).getNextStartedActivityForResult();
		// The detail is opened with request code 100. Result code 10, used below, is what the
		// detail sets after a cancel.
		assertEquals(100, opened.requestCode);
		Intent next = opened.intent;
		assertEquals(id, next.getStringExtra("order_id"));

		OrderDetailActivityNew detail = Robolectric.buildActivity(OrderDetailActivityNew.class, next).setup().get();
		waitFor("detail", () -> id.equals(text(detail, R.id.order_id)));
		assertEquals("待领取", text(detail, R.id.order_status));
		assertEquals("￥3.8/斤", text(detail, R.id.goods_price));
		assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.quickmark_img)).getDrawable()).getBitmap());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.order_return).getVisibility());

		detail.findViewById(R.id.order_return).performClick();
		// The first alert asks for confirmation, and its negative button carries out the cancel.
		// The second reports success and is closed the same way.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		waitFor("cancelled", () -> "取消该订单成功".equals(message()));
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(10, shadowOf(detail).getResultCode());
		// Passing result 10 back to the list reloads it from the first page, which sets
		// hasMoreOrders again.
		shadowOf(orders).receiveResult(next, 10, null);
		assertTrue(orders.hasMoreOrders); // reloading from the first page
		// Asked directly, the server reports status 3 for the cancelled order.
		assertEquals("3", call("Seller/seller_order_receive", "order_id", id).optJSONObject("arr_order").optString("status"));
	}
}

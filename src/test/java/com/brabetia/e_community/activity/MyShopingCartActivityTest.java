/*
 * Drives the shopping cart, order confirmation, payment and My orders screens end to end against
 * the stub server. Helpers here also call the server directly, using the member token stored by
 * the app, to set up carts, create members and read balances. Each test starts from newMember, so
 * the cart and balance begin known: an empty cart and a balance of 100. GoodInfoTest.pay types the
 * payment password into the screen's prompt.
 */
package com.brabetia.e_community.activity;

import static com.brabetia.e_community.activity.GoodInfoTest.pay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.config.ApiUrls;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.LoadingDialog;
import com.brabetia.e_community.dialog.NoticeDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class MyShopingCartActivityTest extends AppTestCase {

	/** Posts a call to the server with the logged-in member's token; returns the whole reply. */
	static JSONObject post(String path, String... kv) {
		// Any failure, whether a connection error, an HTTP error or a reply that is not JSON, is
		// rethrown as an AssertionError, so the calling test fails and keeps the cause.
		try {
			// Every request carries the app's own from and token fields, so the server sees the
			// call as coming from the signed-in member. The token goes in unencoded, and only the
			// kv values are URL-encoded.
			StringBuilder body = new StringBuilder("from=ANDROID&token=" + loginPrefs().getString("E_COMMUNITY_TOKEN", ""));
			// kv is read as key, value pairs. With an odd count the last key is dropped, because
			// the loop needs both i and i + 1.
			for (int i = 0; i + 1 < kv.length; i += 2)
				body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
			// Turning on doOutput before writing makes HttpURLConnection send a POST.
			HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.baseUrl() + path).openConnection();
			c.setDoOutput(true);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
				// The \A delimiter matches only at the start of input, so next() returns the whole
				// reply body as one token.
				return new JSONObject(in.useDelimiter("\\A").next());
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The reply's info, failing when the server refused the call. */
	static JSONObject call(String path, String... kv) {
		JSONObject reply = post(path, kv);
		// Status 2 is treated as success. On any other status the server's error text becomes the
		// assertion message.
		assertEquals(reply.optString("error"), 2, reply.optInt("status"));
		return reply.optJSONObject("info");
	}

	/** Registers and logs in a new member of store 9, with payment password 123456 and a paid top-up of 100. */
	static String newMember() {
		// Registration needs the SMS code that the stub server issued for this phone, which is why
		// valid_code is called first.
		String phone = RegisterActivityTest.freshPhone();
		call("Base/valid_code", "loginname", phone);
		call("Base/member_regist_all", "loginname", phone, "code", StubServer.smsCode(phone),
				"password", CommonUtils.md5(MEMBER_PASSWORD), "lifehall_id", "9");
		logIn(phone, MEMBER_PASSWORD);
		// The payment password is changed while the member is logged in, with the login password's
		// md5 as the old one.
		call("Base/paypassword", "passwordold", CommonUtils.md5(MEMBER_PASSWORD), "paypassword", CommonUtils.md5("123456"));
		// The top-up counts only once the stub server marks its out_trade_no as paid, so every
		// test built on newMember starts with a balance of 100.
		assertTrue(StubServer.paid(call("Pay/create_order", "price", "100", "pay_mode", "PAY_BAO").optString("out_trade_no")));
		return phone;
	}

	static double balance() {
		return call("Base/balance").optDouble("amount");
	}

	/** The texts of a list's rows as its adapter shows them. */
	static String rows(ListView list) {
		StringBuilder out = new StringBuilder();
		// A list whose adapter is not yet set gives an empty string rather than failing.
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
			out.append(viewText(list.getAdapter().getView(i, null, list)));
		return out.toString();
	}

	/** Clicks a view of a list's row as the user taps it, then lets the screen handle it. */
	static void tap(ListView list, int row, int id) {
		list.getAdapter().getView(row, null, list).findViewById(id).performClick();
		// Clicks post their work to the main looper, so idling it lets the screen update totals
		// and lines before the test reads them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MyShopingCartActivity openCart(int lines) {
		MyShopingCartActivity cart = Robolectric.buildActivity(MyShopingCartActivity.class).setup().get();
		ListView list = (ListView) cart.findViewById(R.id.shoping_cart_lv);
		// The cart loads asynchronously, so the test waits until the adapter holds exactly the
		// expected number of lines.
		waitFor("cart lines", () -> list.getAdapter() != null && list.getAdapter().getCount() == lines);
		return cart;
	}

	/** Quantities up and down, never below 1; ticked lines make the total; a line is removed on the server too. */
	@Test
	public void reviewTheCart() {
		// a cart that did not come (no sign-in) leaves select-all nothing to tick
		MyShopingCartActivity none = Robolectric.buildActivity(MyShopingCartActivity.class).setup().get();
		waitFor("no cart", () -> !LoadingDialog.isShowing());
		// With no cart loaded, select-all must not fail. Only the absence of a crash is checked
		// here.
		none.findViewById(R.id.checked_ic_all).performClick();
		newMember();
		call("Goods/incart", "gid", "1", "num", "2");
		call("Goods/incart", "gid", "2", "num", "1");
		MyShopingCartActivity cart = openCart(2);
		ListView list = (ListView) cart.findViewById(R.id.shoping_cart_lv);
		assertTrue(rows(list), rows(list).contains("本地菜心\n￥4.50/斤\n"));

		cart.findViewById(R.id.cart_commit_order).performClick();
		assertEquals("请先勾选需要购买的商品", ShadowToast.getTextOfLatestToast());

		tap(list, 0, R.id.checked_ic);
		assertEquals("9.00", text(cart, R.id.cart_total_price));
		tap(list, 0, R.id.add_ic);
		// Adding one raises it to 3 × 4.50 = 13.50.
		assertEquals("13.50", text(cart, R.id.cart_total_price));
		tap(list, 1, R.id.reduce_ic);
		tap(list, 1, R.id.reduce_ic);
		assertEquals("1", MyShopingCartActivity.cartItems.get(1).getNum());
		cart.findViewById(R.id.checked_ic_all).performClick();
		assertEquals("17.30", text(cart, R.id.cart_total_price));

		tap(list, 0, R.id.delete_shoping);
		waitFor("line removed", () -> list.getAdapter().getCount() == 1);
		assertEquals("3.80", text(cart, R.id.cart_total_price));
		assertEquals("2", call("Goods/carts").optJSONArray("goods").optJSONObject(0).optString("gid"));
	}

	/** Ticks all lines of the cart and goes on to the order confirmation. */
	static SureOrderActivity checkOut(MyShopingCartActivity cart) {
		cart.findViewById(R.id.checked_ic_all).performClick();
		cart.findViewById(R.id.cart_commit_order).performClick();
		// Confirmation is opened for a result, so its intent is taken from the started-for-result
		// record.
		Intent next = shadowOf(cart).getNextStartedActivityForResult().intent;
		SureOrderActivity sure = Robolectric.buildActivity(SureOrderActivity.class, next).setup().get();
		// The screen is ready once the shipping fee has come from the server.
		waitFor("delivery times", () -> sure.shippingFee != null);
		return sure;
	}

	static String notice() {
		// Reads the body text of the latest dialog, such as the NoticeDialog shown after payment.
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content_tv)).getText().toString();
	}

	/** Home delivery below the store's free limit adds its fee, and needs an address; there is no red packet to use. */
	@Test
	public void homeDeliveryBelowTheLimitAddsTheFee() {
		newMember();
		call("Goods/incart", "gid", "3", "num", "2");
		SureOrderActivity sure = checkOut(openCart(1));
		sure.findViewById(R.id.user_hongbao).performClick();
		assertEquals("您没有红包可用", ShadowToast.getTextOfLatestToast());
		sure.findViewById(R.id.deliver_goods).performClick();
		// The goods come to 19.80, so the store's free delivery limit is 19.80 + 30.20 = 50.00.
		assertEquals("您还需要购买30.20元货物就可以免费配送！", message());
		// Home delivery adds a 5.00 fee: 19.80 + 5.00 = 24.80.
		assertEquals("支付金额：￥24.80", text(sure, R.id.sure_pay_money));
		sure.findViewById(R.id.sure_pay_order).performClick();
		assertEquals("请填写详细送货地址", ShadowToast.getTextOfLatestToast());

		((TextView) sure.findViewById(R.id.send_address)).setText("南山花园3栋201");
		sure.findViewById(R.id.sure_pay_order).performClick();
		pay("123456");
		waitFor("payment", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
		assertEquals("支付成功！我们将于第二天在您指定时间内送货上门。", notice());
		// The payment is taken from the balance: 100 − 24.80 = 75.20.
		assertEquals(75.2, balance(), 0.001);
	}

	/**
	 * Checks the cart out with the payment password (a wrong one is refused), and then finds that
	 * order in My orders and its detail.
	 */
	@Test
	public void checkOutIntoAnOrderThatMyOrdersShow() {
		newMember();
		call("Goods/incart", "gid", "3", "num", "2");
		SureOrderActivity sure = checkOut(openCart(1));
		assertEquals("￥19.80", text(sure, R.id.total_money));

		sure.findViewById(R.id.sure_pay_order).performClick();
		pay("12345");
		// A password shorter than six digits is refused on the screen, before any call to the
		// server.
		assertEquals("请输入六位支付密码", ShadowToast.getTextOfLatestToast());
		pay("654321");
		waitFor("refusal", () -> "支付密码错误".equals(message()));
		// A wrong password leaves the balance untouched.
		assertEquals(100.0, balance(), 0.001);

		sure.findViewById(R.id.sure_pay_order).performClick();
		pay("123456");
		waitFor("payment", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
		assertEquals("支付成功！请您及时到小区小区门店提取商品。", notice());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfirm).performClick();
		assertEquals(MainFragmentActivity.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());
		// Pick-up has no fee, so 100 − 19.80 = 80.20. The paid goods also leave the server's cart.
		assertEquals(80.2, balance(), 0.001);
		assertEquals(0, call("Goods/carts").optJSONArray("goods").length());

		MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
		ListView list = (ListView) orders.findViewById(R.id.lv_myorder_order);
		waitFor("my orders", () -> list.getAdapter().getCount() == 1);
		assertTrue(rows(list), rows(list).contains("红富士苹果 ¥19.80"));
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent opened = shadowOf(orders).getNextStartedActivityForResult().intent;
		OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, opened).setup().get();
		ListView goods = (ListView) detail.findViewById(R.id.lv_order_detail);
		waitFor("order detail", () -> goods.getAdapter() != null);
		assertTrue(rows(goods), rows(goods).contains("红富士苹果"));
		assertEquals("19.80", text(detail, R.id.order_total));

		// returning it refunds the balance, and My orders reload
		detail.findViewById(R.id.order_return).performClick();
		// Confirming the return uses the dialog's negative button.
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		waitFor("returned", () -> "取消该订单成功".equals(message()));
		press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
		// The detail screen answers 10, and handing that result to My orders makes it reload its
		// list.
		assertEquals(10, shadowOf(detail).getResultCode());
		assertEquals(100.0, balance(), 0.001);
		shadowOf(orders).receiveResult(opened, 10, null);
		waitFor("orders reloaded", () -> list.getAdapter().getCount() == 1);
	}

	static String message() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Gives null when no AlertDialog has been shown yet, so callers can poll on it.
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
	}
}

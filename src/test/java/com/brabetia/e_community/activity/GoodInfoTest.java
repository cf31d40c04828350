/*
 * Drives the goods page from start to finish under Robolectric. Each later screen is built from
 * the intent the previous click started, read with shadowOf(...).getNextStartedActivity(), so one
 * screen's action feeds the next screen's setup. The static helpers fill in and read the dialogs
 * shown last. They also look goods up in the shared AppState.goodsList and read the member's
 * balance from the login preferences. The tests expect server data in which shop 2 lists ten
 * goods, goods 101 costs 25.00 and goods 20 is a group buy.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.dialog.NoticeDialog;
import com.brabetia.e_community.jsonbean.GoodInfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class GoodInfoTest extends AppTestCase {

    /** Types the six digits into the pay-password dialog that is showing and confirms. */
    static void pay(String password) {
        // getLatestDialog is the most recently created dialog, so pay must be called right after
        // the click that opens the password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Character i goes into field digits[i], so a password longer than six characters throws
        // ArrayIndexOutOfBoundsException.
        int[] digits = {R.id.et1, R.id.et2, R.id.et3, R.id.et4, R.id.et5, R.id.et6};
        for (int i = 0; i < password.length(); i++) {
            ((TextView) dialog.findViewById(digits[i])).setText(password.substring(i, i + 1));
        }
        dialog.findViewById(R.id.comfirmAdd).performClick();
    }

    /**
     * Returns an empty string unless the latest dialog is a NoticeDialog that is still showing. A
     * contains(...) check on the result stays false until that notice is up, instead of reading
     * some other dialog.
     */
    static String shownNotice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof NoticeDialog && dialog.isShowing() ? viewText(dialog.getWindow().getDecorView()) : "";
    }

    /**
     * get() throws NoSuchElementException when no goods with this id is in AppState.goodsList, so
     * a screen must have loaded the list first.
     */
    static GoodInfoBean goods(String id) {
        return AppState.goodsList.stream().filter(g -> g.getGoods_id().equals(id)).findFirst().get();
    }

    /**
     * Logs in on each call, so a read before a purchase and a read after it come from separate
     * logins. parseDouble of the empty default throws if the preference is missing.
     */
    static double balance() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        return Double.parseDouble(loginPrefs().getString("E_COMMUNITY_AMOUNT", ""));
    }

    /** A shop's goods page: add to cart, then buy now confirms the order, which is paid from the balance. */
    @Test
    public void addToCartThenBuyNow() {
        // The balance before the purchase is kept so the last assertion can check that exactly 25
        // was taken.
        double before = balance();
        SellersInfo shop = Robolectric.buildActivity(SellersInfo.class, new Intent().putExtra("id", 2)).setup().get();
        waitFor("shop goods", () -> shop.goodsList.size() == 10);
        GridView grid = (GridView) shop.findViewById(R.id.seller_info_goods);
        // The position is taken from the shop's own list, so the click reaches goods 101 whatever
        // order the server returns.
        int at = shop.goodsList.indexOf(goods("101"));
        grid.getAdapter().getView(at, null, grid).performClick();
        GoodInfo page = Robolectric.buildActivity(GoodInfo.class, shadowOf(shop).getNextStartedActivity()).setup().get();
        assertTrue(screenText(page).contains("腰果"));
        ((TextView) page.findViewById(R.id.munber)).setText("");
        // With the quantity field emptied, adding to the cart is refused with a toast, and the
        // field is set back to 1, as the next two checks show.
        page.findViewById(R.id.add_shopping_cart).performClick();
        waitFor("emptied quantity", () -> "购买数量至少为1".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(page, R.id.munber));
        page.findViewById(R.id.add_shopping_cart).performClick();
        waitFor("added", () -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        // Opening the cart fills the static MyShopingCartActivity.cartItems, which is searched for
        // the new line for goods 101.
        Robolectric.buildActivity(MyShopingCartActivity.class).setup();
        waitFor("cart line", () -> MyShopingCartActivity.cartItems.stream().anyMatch(c -> c.getGid().equals("101")));

        // Buy now starts the order confirmation with the goods id as a string extra.
        page.findViewById(R.id.immediately_buy).performClick();
        Intent confirm = shadowOf(page).getNextStartedActivity();
        assertEquals("101", confirm.getStringExtra("good_id"));
        SureOrderActivityNew order = Robolectric.buildActivity(SureOrderActivityNew.class, confirm).setup().get();
        // One unit gives a pay amount of 25.00, the same amount the final balance check subtracts.
        assertTrue(screenText(order).contains("支付金额：￥25.00"));
        order.findViewById(R.id.sure_pay_order).performClick();
        pay("123456");
        waitFor("paid", () -> shownNotice().contains("支付成功！请您及时到小区小区门店提取商品。"));
        // Confirming the success notice returns to the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfirm).performClick();
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(order).getNextStartedActivity().getComponent().getClassName());
        // The 0.001 delta absorbs floating-point error, so a balance of 100.00 before must read
        // 75.00 after.
        assertEquals(before - 25, balance(), 0.001);
    }

    /** Group buy: the list counts down, joining is paid with the pay password and the joined count goes up. */
    @Test
    public void joinAGroupBuy() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        CustomersActivity deals = Robolectric.buildActivity(CustomersActivity.class).setup().get();
        waitFor("deals", () -> screenText(deals).contains("有机鸡蛋团购"));
        assertTrue(screenText(deals).contains("6.6折"));
        // The count is read once the deals screen has loaded goods 20, so both the page text and
        // the final check can be compared with it.
        int joined = goods("20").getActual_nums();
        AdapterView<?> list = (AdapterView<?>) deals.findViewById(R.id.lv1);
        list.getAdapter().getView(1, null, list).performClick();
        GoodInfo page = Robolectric.buildActivity(GoodInfo.class, shadowOf(deals).getNextStartedActivity()).setup().get();
        assertTrue(screenText(page).contains(joined + " 人已参团"));
        page.findViewById(R.id.immediately_buy).performClick();
        pay("123456");
        waitFor("joined", () -> shownNotice().contains("参团成功! 请于及时到小区小区门店提取商品。"));
        // Once the join succeeds, goods 20 in AppState.goodsList must show exactly one more
        // participant.
        waitFor("count reloaded", () -> goods("20").getActual_nums() == joined + 1);
    }

    /** Without the money, points or password the order is not sent and the code's message shows. */
    @Test
    public void notEnoughToPay() {
        // A second account whose balances are too low for the goods opened below.
        logIn("13800000002", "654321");
        // Clearing the shared list means the wait counts only what the two screens load now: two
        // goods in all.
        AppState.goodsList.clear();
        EBuyActivity exchange = Robolectric.buildActivity(EBuyActivity.class).setup().get();
        CustomersActivity deals = Robolectric.buildActivity(CustomersActivity.class).setup().get();
        waitFor("goods", () -> AppState.goodsList.size() == 2);

        // Goods 50 is opened as type 5, and its shortfall is reported in an AlertDialog about the
        // K-coin balance.
        GoodInfo cup = Robolectric.buildActivity(GoodInfo.class, new Intent().putExtra("good_id", "50").putExtra("goods_type", 5)).setup().get();
        cup.findViewById(R.id.immediately_buy).performClick();
        assertEquals("K币余额不足！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        GoodInfo eggs = Robolectric.buildActivity(GoodInfo.class, new Intent().putExtra("good_id", 20).putExtra("goods_type", 2)).setup().get();
        eggs.findViewById(R.id.immediately_buy).performClick();
        AlertDialog low = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("余额不足！请先充值！", shadowOf(low).getMessage());
        // The positive button of the low-balance alert leads to recharging. Idling the main looper
        // runs the work posted by the click before the started activity is read.
        low.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RechargeActivity.class.getName(), shadowOf(eggs).getNextStartedActivity().getComponent().getClassName());

        // Once the member with enough money is logged in, buying shows the pay-password dialog
        // instead. Confirming it with no digits typed is refused with a toast.
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        eggs.findViewById(R.id.immediately_buy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.comfirmAdd).performClick();
        assertEquals("请输入六位支付密码", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Exercises the top-up screen: its amount checks, Alipay, and the UnionPay plug-in, opened from
 * the wallet as the user opens it. The Alipay class in these tests lets a test choose the next
 * result status before paying. Paid orders are checked on StubServer by the order number the
 * screen keeps. The screen's result is handed back to the wallet by hand, which is what makes the
 * wallet reload its balance.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

public class RechargeActivityTest extends AppTestCase {

    /** Opens the top-up from the wallet's button, as its user does. */
    private static RechargeActivity openRecharge(WalletActivity wallet) {
        wallet.findViewById(R.id.recharge).performClick();
        ShadowActivity.IntentForResult next = shadowOf(wallet).getNextStartedActivityForResult();
        // The wallet starts the top-up with request code 100.
        assertEquals(100, next.requestCode);
        return Robolectric.buildActivity(RechargeActivity.class, next.intent).setup().get();
    }

    private static AlertDialog awaitDialog() {
        // The payment finishes asynchronously, and its outcome shows as an AlertDialog.
        waitFor("the payment's answer", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Alipay answers unpaid (the user left it): the app says so and the balance stays. */
    @Test
    public void alipayTopUpLeftUnpaidKeepsTheBalance() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        WalletActivity wallet = WalletActivityTest.openWallet();
        String before = WalletActivityTest.balance(wallet);
        RechargeActivity recharge = openRecharge(wallet);
        // Without a preset result status, Alipay answers unpaid.
        recharge.findViewById(R.id.radio2).performClick();
        recharge.findViewById(R.id.comfirm_to).performClick();
        AlertDialog answer = awaitDialog();
        assertEquals("充值请求已取消", shadowOf(answer).getMessage().toString());
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a cancelled payment the screen stays open for another try.
        assertFalse(recharge.isFinishing());
        // A freshly opened wallet reloads the balance, which must not have changed.
        assertEquals(before, WalletActivityTest.balance(WalletActivityTest.openWallet()));
    }

    @Test
    public void amountMustBeGivenAndWithin50To5000() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        TextView amount = recharge.findViewById(R.id.recharge_money);
        // Each case hits one rule: empty, one below 50 and one above 5000.
        String[][] cases = { { "", "请输入充值金额" }, { "49", "充值金额不能小于50元" }, { "5001", "充值金额不能大于5000元" } };
        for (String[] c : cases) {
            amount.setText(c[0]);
            recharge.findViewById(R.id.comfirm_to).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        // Since no amount passed the checks, no payment dialog was ever shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Paid once Alipay answers 9000 and the provider's notice arrives: OK hands 200 back and the wallet reloads. */
    @Test
    public void paidTopUpShowsInTheWallet() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        WalletActivity wallet = WalletActivityTest.openWallet();
        // The balance the app stored at login is the baseline.
        double before = Double.parseDouble(loginPrefs().getString("E_COMMUNITY_AMOUNT", ""));
        RechargeActivity recharge = openRecharge(wallet);
        recharge.findViewById(R.id.radio1).performClick();
        AliPay.setNextResultStatus(9000);
        recharge.findViewById(R.id.comfirm_to).performClick();
        AlertDialog answer = awaitDialog();
        assertEquals("充值成功", shadowOf(answer).getMessage().toString());
        // The order number exists only in the screen's private outTradeNo field, so it is read
        // through reflection.
        assertTrue(StubServer.paid(ReflectionHelpers.getField(recharge, "outTradeNo")));
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // OK on a successful top-up closes the screen.
        assertTrue(recharge.isFinishing());
        // Clearing the stored amount lets the wait below see when the wallet has written a
        // reloaded one.
        loginPrefs().edit().remove("E_COMMUNITY_AMOUNT").commit();
        // The recharge screen's result code is passed on to the wallet's onActivityResult, as the
        // system would pass it.
        shadowOf(wallet).receiveResult(new Intent(wallet, RechargeActivity.class), shadowOf(recharge).getResultCode(), null);
        waitFor("the balance", () -> loginPrefs().contains("E_COMMUNITY_AMOUNT"));
        // The balance rises by the 50 this top-up paid.
        assertEquals(before + 50, Double.parseDouble(loginPrefs().getString("E_COMMUNITY_AMOUNT", "")), 0.001);
    }

    /** UnionPay: the order's tn goes to the pay plug-in, whose answer (here cancelled) the app shows. */
    @Test
    public void unionPayShowsThePlugInsAnswer() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        recharge.findViewById(R.id.radio1).performClick();
        recharge.findViewById(R.id.recharge_bank).performClick();
        recharge.findViewById(R.id.comfirm_to).performClick();
        // A one-element array lets the lambda record the intent it found, since lambdas cannot
        // assign local variables.
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // Other activities may be started first, so the wait holds out for the one aimed at
        // PayActivity.
        waitFor("the pay plug-in", () -> (pay[0] = shadowOf(recharge).getNextStartedActivityForResult()) != null
                && pay[0].intent.getComponent().getClassName().equals(PayActivity.class.getName()));
        // The order's transaction number, as the server gives it, begins with "TN".
        assertTrue(pay[0].intent.getStringExtra("tn").startsWith("TN"));
        PayActivity plugIn = Robolectric.buildActivity(PayActivity.class, pay[0].intent).setup().get();
        // The plug-in's result code and intent are passed on to the recharge screen, which turns
        // them into the cancelled message.
        shadowOf(recharge).receiveResult(pay[0].intent, shadowOf(plugIn).getResultCode(), shadowOf(plugIn).getResultIntent());
        assertEquals("用户取消了支付", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}

/*
 * Drives the phone top-up screen under Robolectric for a logged-in member. topUp fills in the
 * number and minutes, taps commit, checks the confirmation text and accepts it. The tests then
 * follow either the success path into the wallet or the refusals. The quoted prices work out at
 * 0.06 yuan a minute, so 10 minutes cost 0.60 and 5 minutes cost 0.30.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class RechargePhoneCostActivityTest extends AppTestCase {

    /** Types the number and minutes, asks, and confirms the price the screen states. */
    private static RechargePhoneCostActivity topUp(String phone, String minutes, String question) {
        RechargePhoneCostActivity screen = Robolectric.buildActivity(RechargePhoneCostActivity.class).setup().get();
        ((TextView) screen.findViewById(R.id.recharge_phone)).setText(phone);
        ((TextView) screen.findViewById(R.id.recharge_number)).setText(minutes);
        screen.findViewById(R.id.commit_recharge).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The question must match exactly, price included, or the helper fails before anything is
        // confirmed.
        assertEquals(question, shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the tasks queued by the positive click before the screen is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** The member buys 10 minutes for a neighbour's number; the screen closes and his wallet shows the charge. */
    @Test
    public void topUpMinutesForANumber() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        RechargePhoneCostActivity screen = topUp("13800000002", "10", "您将为13800000002充值10分钟，需要支付0.60元?");
        waitFor("the top-up", screen::isFinishing);
        WalletActivity wallet = WalletActivityTest.openWallet();
        // The charge is expected as the wallet's first record: 10 minutes at 0.06 gives -0.60.
        assertEquals("话费充值10分钟", wallet.records.get(0).getDescription());
        assertEquals("-0.60", wallet.records.get(0).getTotals());
    }

    /**
     * Checks the order of refusals. A bad number and empty minutes are stopped before any dialog
     * opens, while an unknown number passes the screen's own checks and is refused only after
     * confirming.
     */
    @Test
    public void badOrUnknownNumberIsRefused() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        RechargePhoneCostActivity screen = Robolectric.buildActivity(RechargePhoneCostActivity.class).setup().get();
        assertEquals(MEMBER_PHONE, ((TextView) screen.findViewById(R.id.recharge_phone)).getText().toString());
        ((TextView) screen.findViewById(R.id.recharge_phone)).setText("1380000000");
        screen.findViewById(R.id.commit_recharge).performClick();
        // A ten-digit number fails the format check, so a toast shows and no confirmation dialog
        // is opened.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((TextView) screen.findViewById(R.id.recharge_phone)).setText("13800000002");
        ((TextView) screen.findViewById(R.id.recharge_number)).setText("");
        screen.findViewById(R.id.commit_recharge).performClick();
        assertEquals("请输入正确的分钟数", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        RechargePhoneCostActivity unknown = topUp("13900000009", "5", "您将为13900000009充值5分钟，需要支付0.30元?");
        waitFor("the refusal", () -> "该号码的会员不存在".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open, so the number can be corrected.
        assertFalse(unknown.isFinishing());
    }
}

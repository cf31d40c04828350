/*
 * Plays the scratch card against StubServer, which is told whether the next ticket wins. scratch
 * swipes across the card with touch events. A win is checked through the dialog and the red-packet
 * balance saved at login; a loss is checked through the toast and a freshly drawn ticket.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.jsonbean.ScratchBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class ScratchActivityTest extends AppTestCase {

    /**
     * Sends one stroke: a press at (10, 10), a move every 20 pixels along the middle row, and a
     * release 10 pixels from the right edge. A 300-pixel-wide card gets 14 moves, and all events
     * carry the same time.
     */
    static void scratch(View card) {
        long t = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int x = 20; x < card.getWidth(); x += 20) {
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, card.getHeight() / 2, 0));
        }
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth() - 10, card.getHeight() / 2, 0));
    }

    static double redPacket() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        // Logging in again rereads the saved balance; if the value is absent, "" is parsed and
        // throws NumberFormatException.
        return Double.parseDouble(loginPrefs().getString("E_COMMUNITY_AMOUNT_RED", ""));
    }

    /** A winning ticket, scratched, is claimed: the prize shows and the red packet grows by it. */
    @Test
    public void scratchAndClaim() {
        double before = redPacket();
        StubServer.nextTicketWins(true);
        ScratchActivity card = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        waitFor("ticket", () -> card.result != null);
        String prize = ((ScratchBean) card.result.getInfo()).getPrize_amount();
        assertEquals(prize, ((TextView) card.findViewById(R.id.scratch_text)).getText().toString());
        scratch(card.findViewById(R.id.scratch));
        waitFor("prize", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("恭喜您，中了" + prize + "!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The prize text carries a suffix that is stripped before parsing. For example, "5元红包"
        // gives 5, so a balance of 10.0 must become 15.0 within 0.001.
        assertEquals(before + Double.parseDouble(prize.replace("元红包", "")), redPacket(), 0.001);
    }

    /** A losing ticket, scratched, says so and a new ticket is drawn. */
    @Test
    public void losingTicket() {
        logIn("13800000002", "654321");
        StubServer.nextTicketWins(false);
        ScratchActivity card = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        waitFor("ticket", () -> card.result != null);
        assertEquals("谢谢参与", ((ScratchBean) card.result.getInfo()).getPrize_amount());
        Object first = card.result;
        scratch(card.findViewById(R.id.scratch));
        // The reference check passes once result holds a different object, meaning another ticket
        // was fetched.
        waitFor("next ticket", () -> card.result != first);
        assertEquals("没有中奖，再来一次！", ShadowToast.getTextOfLatestToast());
    }
}

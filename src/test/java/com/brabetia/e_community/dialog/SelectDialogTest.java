/*
 * Drives the store picker from the flash-sale screen's menu button through to the chosen store's
 * title. After the store names load, it drags the wheel and confirms, then checks result code 200,
 * the store saved in AppState and the title the flash-sale screen shows once it gets the result.
 */
package com.brabetia.e_community.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.NewRobActivity;
import com.brabetia.e_community.config.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class SelectDialogTest extends AppTestCase {

    /**
     * Sends one single-pointer event at x 50 with its down time and event time both set to now, so
     * each action below reaches the view as a separate event.
     */
    static void touch(android.view.View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    /** The wheel lists the agent's stores; the one turned to is chosen and the flash-sale list shows it. */
    @Test
    public void pickAStoreOnTheWheel() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        NewRobActivity rob = Robolectric.buildActivity(NewRobActivity.class).setup().get();
        rob.findViewById(R.id.base_mune).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(rob).getNextStartedActivityForResult();
        SelectDialog wheel = Robolectric.buildActivity(SelectDialog.class, asked.intent).setup().get();
        // At least two names must be listed, because the checks below read index 1.
        waitFor("stores", () -> wheel.names.size() > 1);
        // A press at y 200 followed by a move and release at y 150 is a 50-pixel upward drag,
        // which the test expects to leave the second name selected.
        touch(wheel.wheelView, MotionEvent.ACTION_DOWN, 200);
        touch(wheel.wheelView, MotionEvent.ACTION_MOVE, 150);
        touch(wheel.wheelView, MotionEvent.ACTION_UP, 150);
        wheel.findViewById(R.id.btnOk).performClick();
        assertEquals(200, shadowOf(wheel).getResultCode());
        try {
            assertEquals(wheel.names.get(1), AppState.simpleBeanSlots[1].getName());
            shadowOf(rob).receiveResult(asked.intent, 200, null);
            assertEquals(wheel.names.get(1), ((TextView) rob.findViewById(R.id.top_title)).getText().toString());
        } finally {
            // AppState's slots are static and outlive the test, so the chosen store is removed
            // even when an assertion above fails.
            AppState.simpleBeanSlots[1] = null;
        }
    }
}

package com.brabetia.e_community.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.activity.GameMuneActivity;
import com.brabetia.e_community.activity.MainFragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MyPushMessageReceiverTest extends AppTestCase {

    /** Delivers a push message to the receiver that the manifest registers, as the push service does. */
    static void push(String message) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE)
                .putExtra(FrontiaPushMessageReceiver.EXTRA_MESSAGE, message));
        waitFor("the push", () -> true);
    }

    static String noticeShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.dialog_content_tv)).getText().toString();
        System.out.println("notice dialog: " + text);
        return text;
    }

    /** A notice pushed while the app is in the background waits, shows when the main screen comes up, and OK clears it. */
    @Test
    public void noticeWaitsForTheMainScreen() {
        push("{\"status\":1,\"info\":{\"content\":\"本周六停水\"}}");
        assertEquals("本周六停水", loginPrefs().getString("E_COMMUNITY_PUSH_MESSAGE", ""));
        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        assertEquals("本周六停水", noticeShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_comfirm).performClick();
        assertEquals("", loginPrefs().getString("E_COMMUNITY_PUSH_MESSAGE", ""));
    }

    /** With the app in front the notice shows at once, on the main screen or on any other screen. */
    @Test
    public void noticeShowsOnTheScreenInFront() {
        Robolectric.buildActivity(MainFragmentActivity.class).setup();
        onTop(MainFragmentActivity.class);
        push("{\"status\":\"1\",\"info\":\"{\\\"content\\\":\\\"门店今晚提前打烊\\\"}\"}");
        assertEquals("门店今晚提前打烊", noticeShown());
        Robolectric.buildActivity(GameMuneActivity.class).setup();
        onTop(GameMuneActivity.class);
        push("{\"status\":1,\"info\":{\"content\":\"新品到店\"}}");
        assertEquals("新品到店", noticeShown());
        assertEquals("", loginPrefs().getString("E_COMMUNITY_PUSH_MESSAGE", ""));
    }

    /** Advert pictures are kept per section and position; hint texts per section. */
    @Test
    public void advertAndHintUpdatesAreKept() {
        push("{\"status\":2,\"info\":{\"type\":\"1\",\"picture\":[{\"name\":\"a.png\"},{\"name\":\"b.png\"}]}}");
        push("{\"status\":2,\"info\":{\"type\":\"3\",\"picture\":\"[{\\\"name\\\":\\\"r.png\\\"}]\"}}");
        push("{\"status\":3,\"info\":{\"type\":\"2\",\"content\":\"拼团满百减十\"}}");
        assertEquals("b.png", loginPrefs().getString("E_COMMUNITY_PUSH_HOME_AD1", ""));
        assertEquals("r.png", loginPrefs().getString("E_COMMUNITY_PUSH_ROB_AD0", ""));
        assertEquals("", loginPrefs().getString("E_COMMUNITY_PUSH_TEAM_AD0", ""));
        assertEquals("拼团满百减十", loginPrefs().getString("E_COMMUNITY_PUSH_HINT_TEAM", ""));
    }
}

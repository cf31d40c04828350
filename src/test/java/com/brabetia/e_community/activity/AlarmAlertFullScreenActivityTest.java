package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.receiver.AlarmBroadcastReceiver;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

public class AlarmAlertFullScreenActivityTest extends AppTestCase {

    /** The clock shakes without end: frames wait for the clock, so that idling ends. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** The alarm broadcast opens the ringing screen over the lock screen; a tap on the clock stops it and clears the alarm time. */
    @Test
    public void ringAndDismissTheAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        loginPrefs().edit().putLong("ALARM_CLOCK_TIME", 1700000000000L).commit();
        app.sendBroadcast(new Intent(app, AlarmBroadcastReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        Intent ring = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmAlertFullScreenActivity.class.getName(), ring.getComponent().getClassName());
        AlarmAlertFullScreenActivity alarm = Robolectric.buildActivity(AlarmAlertFullScreenActivity.class, ring).setup().get();
        assertTrue((alarm.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(alarm.soundPool).wasResourcePlayed(R.raw.fallbackring));
        alarm.findViewById(R.id.alarm_clock_iv).performClick();
        assertTrue(alarm.isFinishing());
        assertEquals(0L, loginPrefs().getLong("ALARM_CLOCK_TIME", -1));
    }

    /** Delivers a system broadcast to the receivers registered for it. */
    static void system(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(intent)) {
            receiver.onReceive(app, intent);
        }
    }

    /** The home key stops the alarm as a tap does; other system dialogs closing leave it ringing. */
    @Test
    public void homeKeyStopsTheAlarm() {
        loginPrefs().edit().putLong("ALARM_CLOCK_TIME", 1700000000000L).commit();
        AlarmAlertFullScreenActivity alarm = Robolectric.buildActivity(AlarmAlertFullScreenActivity.class).setup().get();
        system(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "globalactions"));
        assertFalse(alarm.isFinishing());
        system(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        assertTrue(alarm.isFinishing());
        assertEquals(0L, loginPrefs().getLong("ALARM_CLOCK_TIME", -1));
    }
}

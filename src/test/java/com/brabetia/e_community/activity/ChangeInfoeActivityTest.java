/*
 * Checks the feedback screen as the Me tab opens it, with type "request" and empty info. The
 * screen lists the member's earlier feedback with replies and refuses an empty submission with a
 * toast. It sends typed text and shows a thank-you dialog whose positive button closes the screen.
 * Reopening it through feedback() then lists the new text.
 */
package com.brabetia.e_community.activity;

import static com.brabetia.e_community.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ChangeInfoeActivityTest extends AppTestCase {

	/** The feedback screen, opened as the Me tab opens it, once its history has arrived. */
	static ChangeInfoeActivity feedback() {
		ChangeInfoeActivity screen = Robolectric.buildActivity(ChangeInfoeActivity.class,
				new Intent().putExtra("type", "request").putExtra("info", "")).setup().get();
		ListView history = (ListView) screen.findViewById(R.id.suggest_history);
		// The history list gets its adapter once the history has loaded, so a non-null adapter is
		// what ends the wait.
		waitFor("history", () -> history.getAdapter() != null);
		return screen;
	}

	/** Earlier feedback is listed with its replies; new feedback is sent, thanked for, closes the screen and is listed next time. */
	@Test
	public void sendFeedbackAndReadReplies() {
		logIn(MEMBER_PHONE, MEMBER_PASSWORD);
		ChangeInfoeActivity screen = feedback();
		assertTrue(screenText(screen).contains("希望增加送货时段\n2024-04-16 10:00:00\n已增加晚间时段，谢谢建议"));
		screen.findViewById(R.id.commit_info).performClick();
		assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
		// Appending System.nanoTime makes the text unique to this run, so the final contains check
		// can only match this submission and not one an earlier run left on the server.
		String words = "周末请早点开门" + System.nanoTime();
		type(screen, R.id.info_textarea, words);
		screen.findViewById(R.id.commit_info).performClick();
		waitFor("sent", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
		AlertDialog thanks = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("感谢您的意见反馈！我们会及时处理，做得更好！", shadowOf(thanks).getMessage().toString());
		press(thanks, AlertDialog.BUTTON_POSITIVE);
		assertTrue(screen.isFinishing());
		// feedback() builds a fresh screen, which loads the history from the server again rather
		// than reusing this screen's list.
		assertTrue(screenText(feedback()).contains(words));
	}
}

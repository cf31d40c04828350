/*
 * Checks the member's QR code screen and the forced-logout path, both run against the stub server
 * after a real login. The second test signs the same member in twice, so the app holds a token
 * that the server has replaced. It then checks that the dialog's exit button logs out and that the
 * main screen closes.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ImageView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class MySecondCodeActivityTest extends AppTestCase {

	@Test
	public void showMyQrCode() {
		logIn(MEMBER_PHONE, MEMBER_PASSWORD);
		MySecondCodeActivity screen = Robolectric.buildActivity(MySecondCodeActivity.class).setup().get();
		ImageView code = (ImageView) screen.findViewById(R.id.second_code);
		// The code image is filled in only after an asynchronous load, so the test polls for a
		// drawable instead of reading it at once.
		waitFor("QR code", () -> code.getDrawable() != null);
	}

	/** Signed in elsewhere (status 825): the screen in front offers re-login or exit; exit logs out and closes the app. */
	@Test
	public void forcedLogoutOn825() {
		logIn(MEMBER_PHONE, MEMBER_PASSWORD);
		// The first session's token is kept aside before a second login replaces it.
		String stale = loginPrefs().getString("E_COMMUNITY_TOKEN", "");
		// Removing the token first makes the second logIn store a fresh one rather than reuse the
		// old value.
		loginPrefs().edit().remove("E_COMMUNITY_TOKEN").commit();
		logIn(MEMBER_PHONE, MEMBER_PASSWORD);
		// Putting the stale token back means the screen's next request carries a token the server
		// no longer holds for this member.
		loginPrefs().edit().putString("E_COMMUNITY_TOKEN", stale).commit();
		ActivityController<MainFragmentActivity> main = MainFragmentActivityTest.startMain();
		// The code screen must be the top activity, because the dialog is shown by the screen in
		// front.
		onTop(MySecondCodeActivity.class);
		MySecondCodeActivity screen = Robolectric.buildActivity(MySecondCodeActivity.class).setup().get();
		waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("强制下线通知", shadowOf(dialog).getTitle().toString());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		// Exiting leaves the stored user type at "1".
		assertEquals("1", loginPrefs().getString("E_COMMUNITY_USER_TYPE", ""));
		// The intent the screen started is delivered to the running main activity, and that
		// delivery is what makes it finish.
		main.newIntent(shadowOf(screen).getNextStartedActivity());
		assertTrue(main.get().isFinishing());
	}
}

/*
 * Checks changing the login and payment passwords on one screen, whose "type" extra picks which
 * password. The change helper opens the screen, types the old, new and confirmation passwords and
 * taps complete. The login test steps through two local refusals (too short, mismatch) and a
 * server refusal of a wrong old password. A success then logs the member out, makes the main
 * screen send them to login, and lets the new password log in. The payment test sets and then
 * changes the pay password, waiting each time for the success dialog.
 */
package com.brabetia.e_community.activity;

import static com.brabetia.e_community.activity.RegisterActivityTest.newMember;
import static com.brabetia.e_community.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ChangePwdActivityTest extends AppTestCase {

	/**
	 * Returns without waiting, so each caller waits for its own toast or dialog.
	 */
	static ChangePwdActivity change(String kind, String old, String password, String confirm) {
		ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class,
				new Intent().putExtra("type", kind)).setup().get();
		type(screen, R.id.old_pwd, old);
		type(screen, R.id.new_pwd, password);
		type(screen, R.id.confirm_new_pwd, confirm);
		screen.findViewById(R.id.complete).performClick();
		return screen;
	}

	/** A new login password logs the member out; the new one logs in then. */
	@Test
	public void changeLoginPassword() {
		String phone = newMember("abc123");
		change("login", "abc123", "abc12", "abc12");
		// "abc12" has five characters, one under the six-character minimum; the refusal is
		// immediate, so no wait is needed.
		assertEquals("设置密码长度至少6位", ShadowToast.getTextOfLatestToast());
		change("login", "abc123", "abc456", "abc465");
		assertEquals("新密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
		change("login", "abc000", "abc456", "abc456");
		// A wrong old password is refused only after a server round trip, hence the wait.
		waitFor("refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));

		// The main screen is started first so that it is running when the change screen's next
		// intent is handed to it.
		ActivityController<MainFragmentActivity> main = MainFragmentActivityTest.startMain();
		ChangePwdActivity screen = change("login", "abc123", "abc456", "abc456");
		waitFor("changed", () -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("1", loginPrefs().getString("E_COMMUNITY_USER_TYPE", ""));
		// The default "x" shows that E_COMMUNITY_LN is stored as an empty string, not merely
		// missing.
		assertEquals("", loginPrefs().getString("E_COMMUNITY_LN", "x"));
		// the main screen underneath takes the member to the login screen
		main.newIntent(shadowOf(screen).getNextStartedActivity());
		assertEquals(ToLoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
		// The stored token is removed so that no earlier session is left in the preferences when
		// logging in with the new password.
		loginPrefs().edit().remove("E_COMMUNITY_TOKEN").commit();
		logIn(phone, "abc456");
		// A fresh login sets user type "2", in contrast to the "1" left by the logout above.
		assertEquals("2", loginPrefs().getString("E_COMMUNITY_USER_TYPE", ""));
	}

	/** The payment password is first set with the login password as the old one, then changed with itself. */
	@Test
	public void changePayPassword() {
		newMember("abc123");
		// The first pay password is set with the login password "abc123" given as the old one.
		change("pay", "abc123", "135790", "135790");
		waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("支付密码修改成功！请牢记您的密码！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Clearing the latest dialog means the next wait can only end on a new dialog from the
		// second change.
		ShadowAlertDialog.reset();
		change("pay", "135790", "246800", "246800");
		waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
	}
}

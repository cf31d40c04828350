/*
 * Exercises the main tabbed screen: tab switching and the top bar, choosing a city through the
 * location picker, pressing back twice to exit, the no-network bar, the forced-logout dialog, and
 * the Me tab's login gate and hotline. Every test starts the screen through startMain. The tests
 * follow what the screen starts through shadowOf(main).getNextStartedActivity(). The picker
 * helpers open, tapRow and answer come from RegisterActivityTest, and answer hands the picker's
 * result back to the main screen.
 */
package com.brabetia.e_community.activity;

import static com.brabetia.e_community.activity.RegisterActivityTest.answer;
import static com.brabetia.e_community.activity.RegisterActivityTest.open;
import static com.brabetia.e_community.activity.RegisterActivityTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.config.AppState;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.utils.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainFragmentActivityTest extends AppTestCase {

	/**
	 * The exit flag is static, so it is set again on every start. The controller is returned
	 * instead of the activity, so callers can drive lifecycle steps such as newIntent, or pause
	 * then resume.
	 */
	static ActivityController<MainFragmentActivity> startMain() {
		CommonUtils.EXIT_APPLICATION = 1; // as the welcome screen leaves it
		return Robolectric.buildActivity(MainFragmentActivity.class).setup();
	}

	/** The tabs switch page and top bar; the city label and the Me tab show the member. */
	@Test
	public void tabsAndTopBar() {
		logIn(MEMBER_PHONE, MEMBER_PASSWORD);
		MainFragmentActivity<?> main = startMain().get();
		// After login, the city label shows the member's stored city.
		assertEquals("深圳市", text(main, R.id.main_select_city));
		assertEquals(View.VISIBLE, main.findViewById(R.id.titleShow2).getVisibility());
		// cd4 is the Me tab. Its views such as nickName exist only once its page is attached,
		// hence the wait.
		main.findViewById(R.id.cd4).performClick();
		waitFor("me tab", () -> main.findViewById(R.id.nickName) != null);
		assertEquals("我", text(main, R.id.top_title));
		assertEquals("老王", text(main, R.id.nickName));
		assertEquals("南山花园门店", text(main, R.id.communityName));
		main.findViewById(R.id.cd3).performClick();
		assertEquals("商城", text(main, R.id.top_title));
		assertEquals(View.VISIBLE, main.findViewById(R.id.base_mune).getVisibility());
		// On the cd5 tab, the menu button is hidden with INVISIBLE, which keeps its space, while
		// the cd1 tab removes titleShow with GONE.
		main.findViewById(R.id.cd5).performClick();
		assertEquals("购酷-社区", text(main, R.id.top_title));
		assertEquals(View.INVISIBLE, main.findViewById(R.id.base_mune).getVisibility());
		main.findViewById(R.id.cd1).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.titleShow).getVisibility());
	}

	/** The city label takes the city picked from the province and city lists. */
	@Test
	public void pickTheCity() {
		MainFragmentActivity<?> main = startMain().get();
		main.findViewById(R.id.main_select_city).performClick();
		SelectDetailLocation2 picker = open(main, SelectDetailLocation2.class);
		ListView rows = (ListView) picker.findViewById(R.id.location_lv);
		tapRow(rows, "湖南省");
		tapRow(rows, "长沙市");
		// The chosen city reaches both the label and the login preferences under cityNameKey.
		answer(main, picker);
		assertEquals("长沙市", text(main, R.id.main_select_city));
		assertEquals("长沙市", loginPrefs().getString(CommonUtils.cityNameKey, ""));
	}

	@Test
	public void backTwiceToExit() {
		MainFragmentActivity<?> main = startMain().get();
		// The first back press only shows a warning toast. The second one finishes the activity.
		main.onBackPressed();
		assertEquals("再按一次退出 应用", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** Losing the network shows the bar, which opens the Wi-Fi settings; the network back hides it. */
	@Test
	public void noNetworkBar() {
		MainFragmentActivity<?> main = startMain().get();
		View bar = main.findViewById(R.id.fragment_internet_hint);
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so it can be restored later. Setting the active network to
		// null simulates losing it, and the CONNECTIVITY_ACTION broadcast is what makes the screen
		// look again.
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor("bar", () -> bar.getVisibility() == View.VISIBLE);
		// Tapping the bar opens the system Wi-Fi settings.
		bar.performClick();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
		shadowOf(cm).setActiveNetworkInfo(online);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor("bar gone", () -> bar.getVisibility() == View.GONE);
	}

	/** Signed in elsewhere while the main screen is in front: re-login goes back through the welcome screen. */
	@Test
	public void forcedLogoutOffersReLogin() {
		ActivityController<MainFragmentActivity> controller = startMain();
		MainFragmentActivity<?> main = controller.get();
		onTop(MainFragmentActivity.class);
		AppState.isLoading = true; // as the welcome screen leaves it after its sign-in
		// The exit broadcast raises the forced-logout alert. Its positive button restarts the main
		// screen with a new intent.
		MyApplication.sendExitBroadcast(main);
		waitFor("dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("强制下线通知", shadowOf(dialog).getTitle().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent reopen = shadowOf(main).getNextStartedActivity();
		assertEquals(MainFragmentActivity.class.getName(), reopen.getComponent().getClassName());
		// Delivering that intent to the existing activity sends the user to WelcomeActivity and
		// finishes the activity.
		controller.newIntent(reopen);
		assertEquals(WelcomeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	/** The Me tab sends a guest to the login screen, and offers the hotline to anyone. */
	@Test
	public void meTabLoginGateAndHotline() {
		// No logIn here, so the session is a guest one.
		MainFragmentActivity<?> main = startMain().get();
		main.findViewById(R.id.cd4).performClick();
		waitFor("me tab", () -> main.findViewById(R.id.my_QR_Code) != null);
		assertEquals("未登录", text(main, R.id.nickName));
		// The QR code entry needs a login, so a guest is sent to ToLoginActivity.
		main.findViewById(R.id.my_QR_Code).performClick();
		assertEquals(ToLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The hotline is offered whether or not anyone is logged in. Confirming it starts
		// ACTION_DIAL with a tel: URI, which opens the dialer with the number filled in and does
		// not place the call.
		main.findViewById(R.id.call_me).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("免费客服电话：555-0100-000", shadowOf(dialog).getMessage().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:555-0100-000", dial.getDataString());
	}
}

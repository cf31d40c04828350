package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.HelperPoSort;
import com.brabetia.e_community.config.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

public class RegisterActivityTest extends AppTestCase {

	/** A phone number that no member has yet. */
	static String freshPhone() {
		return String.format("139%08d", System.nanoTime() % 100000000L);
	}

	/** Builds the screen that the opener started last (for a result) from the intent it used. */
	static <T extends Activity> T open(Activity opener, Class<T> type) {
		Intent request = shadowOf(opener).getNextStartedActivityForResult().intent;
		assertEquals(type.getName(), request.getComponent().getClassName());
		return Robolectric.buildActivity(type, request).setup().get();
	}

	/** Hands the result that the finished screen set to its opener. */
	static void answer(Activity opener, Activity screen) {
		assertTrue(screen.isFinishing());
		shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Waits until the list shows a row with this text, and taps it. */
	static void tapRow(ListView rows, String name) {
		int[] at = { -1 };
		waitFor(name + " listed", () -> {
			for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++)
				if (name.equals(((HelperPoSort) rows.getAdapter().getItem(i)).getStr1()))
					at[0] = i;
			return at[0] >= 0;
		});
		rows.performItemClick(rows.getAdapter().getView(at[0], null, rows), at[0], at[0]);
	}

	/** Opens a location list from the opener's row, taps the row with this name and returns it. */
	static void pick(Activity opener, int row, String name) {
		opener.findViewById(row).performClick();
		SelectDetailLocationActivity list = open(opener, SelectDetailLocationActivity.class);
		tapRow((ListView) list.findViewById(R.id.location_lv), name);
		answer(opener, list);
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/** Registers a new member through the register screens opened from the login screen, which it returns. */
	static ToLoginActivity register(String phone, String password) {
		ToLoginActivity login = Robolectric.buildActivity(ToLoginActivity.class).setup().get();
		login.findViewById(R.id.regist_btn).performClick();
		RegisterActivity register = open(login, RegisterActivity.class);
		type(register, R.id.edit_phone_number, phone);
		register.findViewById(R.id.getCheckCode).performClick();
		waitFor("code sent", () -> "验证码发送成功!".equals(ShadowToast.getTextOfLatestToast()));
		type(register, R.id.check_code, StubServer.smsCode(phone));
		type(register, R.id.password, password);
		type(register, R.id.confirm_pwd, password);
		register.findViewById(R.id.register).performClick();

		RegisterOtherInfoActivity info = open(register, RegisterOtherInfoActivity.class);
		pick(info, R.id.select_province, "广东省");
		pick(info, R.id.select_city, "深圳市");
		pick(info, R.id.bind_shg, "福田中心门店");
		info.findViewById(R.id.commitData).performClick();
		waitFor("registered", info::isFinishing);
		answer(register, info);
		answer(login, register);
		return login;
	}

	/** A member registered and logged in just now; returns the phone. */
	static String newMember(String password) {
		String phone = freshPhone();
		register(phone, password);
		logIn(phone, password);
		return phone;
	}

	/** A new member gets an SMS code, picks province, city and store, and then logs in with the new password. */
	@Test
	public void registerAndLogIn() {
		String phone = freshPhone();
		ToLoginActivity login = register(phone, "abc123");
		assertEquals(phone, text(login, R.id.count_et));

		type(login, R.id.pwd_et, "abc124");
		login.findViewById(R.id.btn_login).performClick();
		waitFor("refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", loginPrefs().getString("E_COMMUNITY_TOKEN", ""));

		type(login, R.id.pwd_et, "abc123");
		login.findViewById(R.id.btn_login).performClick();
		waitFor("login", () -> loginPrefs().getString("E_COMMUNITY_TOKEN", "").length() > 0);
		assertEquals("2", loginPrefs().getString("E_COMMUNITY_USER_TYPE", ""));
		assertEquals("福田中心门店", loginPrefs().getString("E_COMMUNITY_LIFEHALL_NAME", ""));
		assertEquals(CommonUtils.md5("abc123"), loginPrefs().getString("E_COMMUNITY_PD", ""));
		assertTrue(login.isFinishing());
	}

	/** The register screens check their fields, and show the server's refusal of a taken number or a wrong code. */
	@Test
	public void registerChecks() {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(register, R.id.edit_phone_number, "1380000");
		register.findViewById(R.id.getCheckCode).performClick();
		assertEquals("请输入正确手机号码", ShadowToast.getTextOfLatestToast());
		type(register, R.id.edit_phone_number, MEMBER_PHONE);
		register.findViewById(R.id.getCheckCode).performClick();
		waitFor("refusal", () -> "该手机号码已注册".equals(ShadowToast.getTextOfLatestToast()));
		type(register, R.id.check_code, "1234");
		type(register, R.id.password, "abc123");
		type(register, R.id.confirm_pwd, "abc12");
		register.findViewById(R.id.register).performClick();
		assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());

		Intent next = new Intent(register, RegisterOtherInfoActivity.class).putExtra("phone", freshPhone())
				.putExtra("code", "1234").putExtra("pwd", CommonUtils.md5("abc123"));
		RegisterOtherInfoActivity info = Robolectric.buildActivity(RegisterOtherInfoActivity.class, next).setup().get();
		info.findViewById(R.id.commitData).performClick();
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		pick(info, R.id.select_province, "广东省");
		pick(info, R.id.select_city, "广州市");
		pick(info, R.id.bind_shg, "天河东门店");
		info.findViewById(R.id.commitData).performClick();
		waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(info.isFinishing());
	}
}

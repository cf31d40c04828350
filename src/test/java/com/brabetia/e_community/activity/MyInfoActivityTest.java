/*
 * Checks the profile screen, reached from the Me tab or built directly: changing the nickname and
 * address, uploading a head photo and the two exit choices. The helpers open, type and answer,
 * shared with RegisterActivityTest, take the child screen that was started, fill in a field and
 * pass the child's result back to its parent. Results are checked on the screens, and in the login
 * preferences after a fresh logIn. For the exit choices they are checked in the local database and
 * in how the main screen underneath handles the intent it is given.
 */
package com.brabetia.e_community.activity;

import static com.brabetia.e_community.activity.MainFragmentActivityTest.startMain;
import static com.brabetia.e_community.activity.RegisterActivityTest.answer;
import static com.brabetia.e_community.activity.RegisterActivityTest.newMember;
import static com.brabetia.e_community.activity.RegisterActivityTest.open;
import static com.brabetia.e_community.activity.RegisterActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.config.CommonUtils;
import com.brabetia.e_community.dialog.ExitMuneDialog;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MyInfoActivityTest extends AppTestCase {

	/** From the Me tab: the nickname and address change on the server, on the profile and on the tab. */
	@Test
	public void changeNicknameAndAddress() {
		// A new member, so changing the nickname and address leaves the shared member as it was.
		String phone = newMember("abc123");
		ActivityController<MainFragmentActivity> controller = startMain();
		MainFragmentActivity<?> main = controller.get();
		main.findViewById(R.id.cd4).performClick();
		waitFor("me tab", () -> main.findViewById(R.id.moreSelfInfo) != null);
		main.findViewById(R.id.moreSelfInfo).performClick();
		MyInfoActivity info = open(main, MyInfoActivity.class);
		assertEquals(phone, text(info, R.id.account_tv));

		info.findViewById(R.id.my_nickName_tv).performClick();
		ChangeInfoeActivity edit = open(info, ChangeInfoeActivity.class);
		// A twelve-character nickname is refused with a toast stating a maximum of 11.
		type(edit, R.id.info, "一二三四五六七八九十甲乙");
		assertEquals("昵称的最大长度为11个字符", ShadowToast.getTextOfLatestToast());
		type(edit, R.id.info, "小张");
		edit.findViewById(R.id.commit_info).performClick();
		// The edit screen finishes once the change is saved, and answer then hands its result to
		// the profile.
		waitFor("nickname saved", edit::isFinishing);
		answer(info, edit);
		assertEquals("小张", text(info, R.id.my_nickName_tv));

		info.findViewById(R.id.my_address).performClick();
		edit = open(info, ChangeInfoeActivity.class);
		type(edit, R.id.info, "福田区中心路8号2栋");
		edit.findViewById(R.id.commit_info).performClick();
		waitFor("address saved", edit::isFinishing);
		assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());
		answer(info, edit);
		assertEquals("福田区中心路8号2栋", text(info, R.id.my_address_tv));

		info.findViewById(R.id.btn_back).performClick();
		// Pausing then resuming the main screen brings the Me tab's nickname up to date.
		controller.pause().resume();
		assertEquals("小张", text(main, R.id.nickName));
		// Clearing the preferences before logging in again means the values read next come from
		// that login.
		loginPrefs().edit().clear().commit();
		logIn(phone, "abc123");
		assertEquals("小张", loginPrefs().getString("E_COMMUNITY_NICKNAME", ""));
		assertEquals("福田区中心路8号2栋", loginPrefs().getString("E_COMMUNITY_MY_ADDRESS", ""));
	}

	/** A photo picked from the gallery and cropped is uploaded and becomes the head photo. */
	@Test
	public void changeHeadPhoto() {
		logIn(MEMBER_PHONE, MEMBER_PASSWORD);
		// The stored path before the change, used to check that the upload replaced it.
		String before = loginPrefs().getString("E_COMMUNITY_MY_HEAD_PHOTO", "");
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		info.findViewById(R.id.my_head_image).performClick();
		GetPictureMuneActivity menu = open(info, GetPictureMuneActivity.class);
		menu.findViewById(R.id.photo).performClick();
		answer(info, menu);
		// The gallery is opened for a result with ACTION_PICK. Its MediaStore.EXTRA_OUTPUT names
		// the file that must hold the cropped picture.
		Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// the gallery writes the cropped picture where it was asked to
		PhoneProviders.photo(new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The result carries no data, so the picture is found only in the file written above.
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, null);
		waitFor("upload", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
		String after = loginPrefs().getString("E_COMMUNITY_MY_HEAD_PHOTO", "");
		// On failure the message shows the stored value. The new path must lie under the head
		// upload folder and differ from the old path.
		assertTrue(after, after.startsWith("Static/Uploads/head/") && !after.equals(before));
	}

	/** "Exit and clear the cache" wipes the local tables and the login, and has the main screen underneath close. */
	@Test
	public void exitAndClearCache() {
		logIn(MEMBER_PHONE, MEMBER_PASSWORD);
		ActivityController<MainFragmentActivity> controller = startMain();
		// A row is added to the local shoping table so the clear can be seen emptying it.
		ContentValues row = new ContentValues();
		row.put("title", "西红柿");
		CommonUtils.serverConfig.getWritableDatabase().insert("shoping", null, row);
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		info.findViewById(R.id.exitSystem).performClick();
		ExitMuneDialog menu = open(info, ExitMuneDialog.class);
		menu.findViewById(R.id.exit).performClick();
		answer(info, menu);
		assertEquals(0, DatabaseUtils.queryNumEntries(CommonUtils.serverConfig.getReadableDatabase(), "shoping"));
		// After exiting, the stored user type is 1 and the nickname is the guest one.
		assertEquals("1", loginPrefs().getString("E_COMMUNITY_USER_TYPE", ""));
		assertEquals("游客", loginPrefs().getString("E_COMMUNITY_NICKNAME", ""));
		// The main screen is given the intent the profile started, and it finishes.
		controller.newIntent(shadowOf(info).getNextStartedActivity());
		assertTrue(controller.get().isFinishing());
	}

	/** "Log out" keeps the cache; the main screen underneath then opens the login screen. */
	@Test
	public void logOut() {
		logIn(MEMBER_PHONE, MEMBER_PASSWORD);
		ActivityController<MainFragmentActivity> controller = startMain();
		MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		info.findViewById(R.id.exitSystem).performClick();
		ExitMuneDialog menu = open(info, ExitMuneDialog.class);
		menu.findViewById(R.id.exit_login).performClick();
		answer(info, menu);
		assertEquals("1", loginPrefs().getString("E_COMMUNITY_USER_TYPE", ""));
		// Here the same kind of intent makes the main screen open the login screen instead of
		// finishing.
		controller.newIntent(shadowOf(info).getNextStartedActivity());
		assertEquals(ToLoginActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
	}
}

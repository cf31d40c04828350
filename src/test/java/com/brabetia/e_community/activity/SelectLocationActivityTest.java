/*
 * Binds a home store through the location screen, with pick opening each list and returning the
 * chosen row. Each test registers a fresh member. The tests check that city cannot be picked
 * before province, that a new province clears later picks, and that an area without a store binds
 * alone. Results are checked in the saved login preferences and by logging in again.
 */
package com.brabetia.e_community.activity;

import static com.brabetia.e_community.activity.RegisterActivityTest.newMember;
import static com.brabetia.e_community.activity.RegisterActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.config.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SelectLocationActivityTest extends AppTestCase {

	/** A member binds a store in another city through the province, city, area and store lists; the server keeps it. */
	@Test
	public void bindTheHomeStore() {
		String phone = newMember("abc123");
		SelectLocationActivity bind = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
		bind.findViewById(R.id.select_city).performClick();
		// The city list is refused until a province is set.
		assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
		pick(bind, R.id.select_province, "广东省");
		pick(bind, R.id.select_city, "广州市");
		pick(bind, R.id.select_area, "天河区");
		assertEquals(View.VISIBLE, bind.findViewById(R.id.bind_shg).getVisibility());
		pick(bind, R.id.bind_shg, "天河东门店");
		bind.findViewById(R.id.commitData).performClick();
		waitFor("bound", bind::isFinishing);
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		// The bind screen finishes with result code 9 on success.
		assertEquals(9, shadowOf(bind).getResultCode());
		assertEquals("2", loginPrefs().getString("E_COMMUNITY_USER_TYPE", ""));
		assertEquals("广州市", loginPrefs().getString(CommonUtils.cityNameKey, ""));
		// The stored token is removed before logIn, so the store name checked next is the one
		// saved by that login.
		loginPrefs().edit().remove("E_COMMUNITY_TOKEN").commit();
		logIn(phone, "abc123");
		assertEquals("天河东门店", loginPrefs().getString("E_COMMUNITY_LIFEHALL_NAME", ""));
	}

	/** Picking another province drops the city, area and store picked before, so they are not bound. */
	@Test
	public void anotherProvinceDropsTheEarlierPicks() {
		newMember("abc123");
		SelectLocationActivity bind = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
		pick(bind, R.id.select_province, "广东省");
		pick(bind, R.id.select_city, "广州市");
		pick(bind, R.id.select_area, "天河区");
		pick(bind, R.id.bind_shg, "天河东门店");
		pick(bind, R.id.select_province, "湖南省");
		bind.findViewById(R.id.commitData).performClick();
		waitFor("refused", () -> "请先选择所在小区".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(bind.isFinishing());
	}

	/** An area with no store (market 0) hides the store row and binds alone, as user type 3. */
	@Test
	public void bindAnAreaWithoutStore() {
		newMember("abc123");
		SelectLocationActivity bind = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
		pick(bind, R.id.select_province, "湖南省");
		pick(bind, R.id.select_city, "长沙市");
		pick(bind, R.id.select_area, "岳麓区");
		// Unlike 天河区, this area hides the store row, and binding gives user type 3 instead of 2.
		assertEquals(View.GONE, bind.findViewById(R.id.bind_shg).getVisibility());
		bind.findViewById(R.id.commitData).performClick();
		waitFor("bound", bind::isFinishing);
		assertEquals("3", loginPrefs().getString("E_COMMUNITY_USER_TYPE", ""));
	}
}

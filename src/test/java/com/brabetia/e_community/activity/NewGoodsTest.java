/*
 * Checks the new arrivals list for a member's store and its empty case. The screen first fetches
 * the list of new goods, then fetches details for each, and rows become usable once both are in.
 * Changing the stored agent id points the screen at another store.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.bean.ShopPo;
import com.brabetia.e_community.dialog.LoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewGoodsTest extends AppTestCase {

    /** New arrivals list with their discount; a row opens the goods' page once its details are in. */
    @Test
    public void newArrivals() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        NewGoods list = Robolectric.buildActivity(NewGoods.class).setup().get();
        // goodsItems stays null until the list reply arrives.
        waitFor("new goods", () -> list.goodsItems != null);
        ListView rows = (ListView) list.findViewById(R.id.list_sellers);
        // Each goods entry gets its details from a separate request, so the test waits until every
        // entry has one.
        waitFor("details", () -> list.items.size() == list.goodsItems.size());
        String text = screenText(list);
        assertTrue(text, text.contains("红富士苹果") && text.contains("8.2"));
        // A null view is enough here, since the screen's click handler uses only the position.
        rows.performItemClick(null, 0, rows.getItemIdAtPosition(0));
        // The tapped row's goods go to the next screen as the "shop" parcelable, built from the
        // first entry.
        ShopPo goods = shadowOf(list).getNextStartedActivity().getParcelableExtra("shop");
        assertEquals(list.goodsItems.get(0).getGoods_name(), goods.getName());
    }

    /** An agent with no new goods: the server's answer shows and the loading ends. */
    @Test
    public void noNewArrivals() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        // The list is fetched for the agent id in the login prefs, so overriding it after login
        // picks a store with no new goods.
        loginPrefs().edit().putString("E_COMMUNITY_AGENT_ID", "8").commit();
        Robolectric.buildActivity(NewGoods.class).setup();
        waitFor("the answer", () -> "暂无新品".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoadingDialog.isShowing());
    }
}

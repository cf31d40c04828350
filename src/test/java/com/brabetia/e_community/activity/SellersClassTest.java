/*
 * Walks the merchant alliance from its category list into one category's merchants, then narrows
 * them with two filter panels, distance and sub-type. A GPS fix set on the shadow LocationManager
 * gives the distances. names reads each row's title from the merchant adapter, and pick opens a
 * panel and taps one of its rows. The list is a pull-to-refresh view, so rows are reached through
 * its refreshable ListView and its header count.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;
import com.brabetia.e_community.pull_to_refresh.PullToRefreshListView;
import com.brabetia.e_community.utils.LocationTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The merchant alliance: its categories and the merchants of one, by sub-type and distance. */
public class SellersClassTest extends AppTestCase {

    /**
     * LocationTracker's coordinates are static and outlive a test, so they are set back to 0 after
     * each one.
     */
    @After
    public void forgetLocation() {
        LocationTracker.longitude = 0;
        LocationTracker.latitude = 0;
    }

    @Test
    public void categoriesThenMerchantsBySubTypeAndDistance() {
        logIn(MEMBER_PHONE, MEMBER_PASSWORD);
        // The phone's GPS fix, at the door of the first merchant; the second is some 900 m away.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(113.932);
        here.setLatitude(22.531);
        // Only the last known GPS location is set; no location updates are sent.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        SellersUnionAll union = Robolectric.buildActivity(SellersUnionAll.class).setup().get();
        ListView types = (ListView) union.findViewById(R.id.list_sellers);
        // Two categories are expected; the first row shows its name and its sub-types on two
        // lines.
        waitFor("categories", () -> types.getAdapter().getCount() == 2);
        assertTrue(viewText(types.getAdapter().getView(0, null, types)).contains("餐饮美食\n中餐、快餐"));
        shadowOf(types).performItemClick(0);
        // The category screen is built from the intent that the tap started.
        SellersClass sellers = Robolectric.buildActivity(SellersClass.class, shadowOf(union).getNextStartedActivity()).setup().get();
        waitFor("the category's merchants", () -> names(sellers).equals(Arrays.asList("南山农家菜", "鲜果时光")));

        pick(sellers, R.id.sellers_class_btn2, R.id.sellers_class_listall1, 1); // 500米
        waitFor("merchants within 500 m", () -> names(sellers).equals(Arrays.asList("南山农家菜")));
        // The merchant at the fix shows 0m after its street.
        assertTrue(viewText(row(sellers, 0)).contains("科技路  0m"));

        pick(sellers, R.id.sellers_class_btn1, R.id.sellers_class_listall2, 2); // 快餐, still within 500 m
        waitFor("no merchant", () -> sellers.findViewById(R.id.no_more).isShown());
        // After the sub-type is chosen, the second button's text is expected to read 快餐.
        assertEquals("快餐", sellers.btn2Text.getText().toString());

        pick(sellers, R.id.sellers_class_btn2, R.id.sellers_class_listall1, 2); // 1000米
        // The 1000 m choice lists only the merchant about 900 m away, not the one at 0 m.
        waitFor("merchants within 1000 m", () -> names(sellers).equals(Arrays.asList("鲜果时光")));
        // The first data row sits after the pull-to-refresh headers, so its position equals the
        // header count; its merchant id 2 goes out as the "id" extra.
        list(sellers).performItemClick(null, list(sellers).getHeaderViewsCount(), 0);
        Intent detail = shadowOf(sellers).getNextStartedActivity();
        assertEquals(SellersInfo.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("id", -1));
    }

    /** Opens a filter panel with its button and taps a row of one of its lists. */
    private static void pick(SellersClass sellers, int button, int listId, int position) {
        sellers.findViewById(button).performClick();
        ListView options = (ListView) sellers.findViewById(listId);
        // A null view is passed; the position alone picks the option.
        options.performItemClick(null, position, position);
    }

    private static ListView list(SellersClass sellers) {
        return ((PullToRefreshListView) sellers.findViewById(R.id.sellers_class_list)).getRefreshableView();
    }

    private static android.view.View row(SellersClass sellers, int position) {
        // Each call builds a new row view with nothing to reuse, so the text read reflects the
        // adapter's current data.
        return sellers.sellerAdapter.getView(position, null, list(sellers));
    }

    private static List<String> names(SellersClass sellers) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < sellers.sellerAdapter.getCount(); i++)
            names.add(((android.widget.TextView) row(sellers, i).findViewById(R.id.seller_class_title)).getText().toString());
        return names;
    }
}

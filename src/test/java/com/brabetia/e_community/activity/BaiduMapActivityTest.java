/*
 * Checks that the map screen turns an address extra into a title, a city and one centred pin. The
 * first test starts from a seller's page and clicks its location row. It builds the map screen
 * from the intent that click started, then lets the main looper run for the geocoder's answer
 * delay before reading the map's recorded status and overlays by reflection. The second test
 * builds the screen directly through mapOf for several address shapes, including one that relies
 * on a stored city preference and a null address.
 */
package com.brabetia.e_community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.brabetia.e_community.AppTestCase;
import com.brabetia.e_community.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class BaiduMapActivityTest extends AppTestCase {

    /**
     * Builds and sets up the map screen with the given text as its "address" extra; a null address
     * is sent as a null extra, which the second test expects to make the screen finish at once.
     */
    static BaiduMapActivity mapOf(String address) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BaiduMapActivity.class).putExtra("address", address);
        return Robolectric.buildActivity(BaiduMapActivity.class, open).setup().get();
    }

    /** A seller's address, tapped on its page, shows on the map: titled with the address, centred on its pin at zoom 18. */
    @Test
    public void showASellersAddress() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SellersInfo.class).putExtra("id", 1);
        SellersInfo seller = Robolectric.buildActivity(SellersInfo.class, open).setup().get();
        // The location row is tapped only after the seller's details have loaded, so the tap has
        // an address to pass on.
        waitFor("the seller", () -> seller.sellerInfo != null);
        seller.findViewById(R.id.seller_info_loc).performClick();
        BaiduMapActivity map = Robolectric.buildActivity(BaiduMapActivity.class, shadowOf(seller).getNextStartedActivity()).setup().get();
        // Advancing the main looper by exactly GeoCoder.ANSWER_DELAY_MS lets the delayed geocoding
        // answer run, so the pin and the map status exist before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GeoCoder.ANSWER_DELAY_MS));
        // what the app gave the map, kept in the stand-in's own fields
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.baidumap)).getMap();
        // mapStatus holds the last status update the screen applied (zoom and target), and
        // overlays holds every overlay option added, in order.
        MapStatusUpdate status = ReflectionHelpers.getField(baiduMap, "mapStatus");
        List<OverlayOptions> pins = ReflectionHelpers.getField(baiduMap, "overlays");
        System.out.println("map screen:\n" + screenText(map) + "pins " + pins.size());
        assertTrue(screenText(map).startsWith("南山区科技路3号\n"));
        assertEquals(18f, status.zoom, 0);
        assertEquals(1, pins.size());
        LatLng place = ReflectionHelpers.getField(pins.get(0), "position");
        assertEquals(22.531, place.latitude, 1e-6);
        // assertSame, not assertEquals: the map must be centred on the very LatLng object used for
        // the pin.
        assertSame(place, status.target);
    }

    /** The title drops the province and city, which the lookup gets apart; without a province the stored city is used; without an address the screen closes. */
    @Test
    public void addressesAreSplitIntoCityAndPlace() {
        BaiduMapActivity full = mapOf("广东省深圳市南山区科技路1号");
        // Example: "广东省深圳市南山区科技路1号" gives city "深圳市", and the title keeps only "南山区科技路1号" after
        // the province and city.
        assertEquals("深圳市", full.city);
        assertTrue(screenText(full).startsWith("南山区科技路1号\n"));
        BaiduMapActivity prefecture = mapOf("甘肃省陇南地区武都区东江镇");
        assertEquals("陇南地区", prefecture.city);
        assertTrue(screenText(prefecture).startsWith("武都区东江镇\n"));
        // This address has no province or city, so the city comes from the stored
        // E_COMMUNITY_CITY_NAME preference; it is committed before the screen is built.
        loginPrefs().edit().putString("E_COMMUNITY_CITY_NAME", "深圳市").commit();
        assertEquals("深圳市", mapOf("南山区学府路6号").city);
        assertTrue(mapOf(null).isFinishing());
    }
}

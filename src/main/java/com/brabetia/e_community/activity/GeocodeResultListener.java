/*
 * Shows a geocoded address on the Baidu map. A successful forward-geocode result centres the map
 * on the location at zoom 18 and drops a purple pin there. A failed result triggers one repeat of
 * the activity's city and address query. Reverse-geocode results are ignored.
 */
package com.brabetia.e_community.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brabetia.e_community.R;

/**
 * 地址编码结果查询监听器
 */
class GeocodeResultListener implements OnGetGeoCoderResultListener {
    final BaiduMapActivity activity;
    private final BaiduMap map;
    /**
     * Set when the single repeat query is sent, so the next failure stops retrying. A success or
     * that second failure clears it, so a later lookup again gets its own retry.
     */
    private boolean retried;

    GeocodeResultListener(BaiduMapActivity activity, BaiduMap map) {
        this.activity = activity;
        this.map = map;
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            this.retried = false;
            LatLng point = result.getLocation();
            // A successful result without a location changes nothing on the map.
            if (point != null) {
                this.map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 18.0f));
                this.map.addOverlay(new MarkerOptions().position(point).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_purple)));
                return;
            }
            return;
        }
        // A failure, a null result included, sends the same city and address query again once.
        if (!this.retried) {
            this.retried = true;
            this.activity.geoCoder.geocode(new GeoCodeOption().city(this.activity.city).address(this.activity.address));
        } else {
            this.retried = false;
        }
    }
}

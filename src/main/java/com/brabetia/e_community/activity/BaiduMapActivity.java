/*
 * Shows a Baidu map and geocodes the address passed in the "address" extra, closing at once when
 * there is none. The city is cut out of the address between the province marker and the city or
 * district marker, and the stored city preference is the fallback. The title is the address with
 * that prefix removed. GeocodeResultListener receives the geocode result along with the map, and
 * onDestroy releases the map view and any geocoder.
 */
package com.brabetia.e_community.activity;

import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.brabetia.e_community.R;
import com.brabetia.e_community.config.CommonUtils;

public class BaiduMapActivity extends BaseActivity{

	private MapView mapView;	
	GeoCoder geoCoder;
	String address;
	String city;
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The Baidu SDK must be initialised with the application context before the layout holding
		// the MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentLayout(R.layout.activity_baidumap);
		setMenuButtonInvisible(true);
		address=intent.getStringExtra("address");
		mapView =(MapView)findViewById(R.id.baidumap);
		BaiduMap baiduMap=mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Without an address there is nothing to geocode, so the screen closes.
		if(address==null){
			finish();
		}else{
			city=extractCity(address);
			if(city==null){
				// Used when the address has no province-and-city pattern, with "长沙市" as the
				// default.
				city=preferences.getString(CommonUtils.cityNameKey,"长沙市");
			}
			setTitleText(stripProvince(address));
			geoCoder=GeoCoder.newInstance();
			geoCoder.setOnGetGeoCodeResultListener(new GeocodeResultListener(this,baiduMap));
			geoCoder.geocode(new GeoCodeOption().city(city).address(address));		
		}
	}
	
    /**
     * Example: "湖南省长沙市岳麓区X路" has 市 at index 5, so substring(6) gives "岳麓区X路". In the 地区 case, the
     * cut is made after the first 区.
     */
    private static String stripProvince(String address){
		if(address.contains("省")){
			int idx2=address.indexOf("省");				
			if(address.contains("市"))
				idx2=address.indexOf("市");
			else if(address.contains("地区"))
				idx2=address.indexOf("区");
			address=address.substring(idx2+1,address.length());	
		}
		return address;
	}
	
	/**
	 * Example: for "湖南省长沙市…", idx1 is 3 and idx2 is 6, giving "长沙市". The method returns null when
	 * there is no 省, or when there is neither 市 nor 地区.
	 */
	private static String extractCity(String address){
		if(address.contains("省")){
			int idx1=address.indexOf("省")+1;
			if(address.contains("市")){
				int idx2=address.indexOf("市")+1;
				return address.substring(idx1,idx2);
			}else if(address.contains("地区")){
				int idx2=address.indexOf("区")+1;
				return address.substring(idx1,idx2);
			}
		}
		return null;
	}
	
	@Override
	protected String getDefaultTitle(){
		return "位置";
	}
	
	@Override
	protected void onDestroy() {
	    mapView.onDestroy();
	    // the geocoder is only created when an address was passed in
	    if(geoCoder!=null){
			geoCoder.destroy();
	    }
		super.onDestroy();
	}
		
}

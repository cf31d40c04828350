/*
 * Keeps the device position in static fields that HttpRequestUtil sends with requests. The
 * constructor seeds them from the last known GPS, network or passive fix, listens for live GPS
 * fixes when GPS is on but has no cached fix, and arms LocationTimeoutTask to call stop(). Each
 * update runs the caller's callback until stop() clears it.
 */
package com.brabetia.e_community.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.provider.Settings;
import android.widget.Toast;

import com.brabetia.e_community.config.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;

public class LocationTracker {

	/**
	 * Shared by all instances and overwritten by every non-null update.
	 */
	public static double longitude = 0;
	public static double latitude = 0;
	/**
	 * Created once from the first Activity and reused; both listener classes read it directly, so
	 * it must be set before they run.
	 */
	static LocationManager locationManager;
	private Runnable callback;
	private LocationListener locationListener = new TrackerLocationListener(
			this);
	private Timer timer;
	GpsStatus.Listener gpsStatusListener = new GpsStatusListener(this);


	/**
	 * 超时后停止定位
	 */
	TimerTask timeoutTask = new LocationTimeoutTask(this);


	/**
	 * 构造方法 (获取初始位置，三分钟后停止定位)
	 * 
	 * @param activity
	 * @param callback
	 */
	public LocationTracker(Activity activity, Runnable callback) {
		synchronized (LocationTracker.class) {
			this.callback = callback;
			Location gprsLocation = null;
			if (locationManager == null) {
				locationManager = (LocationManager) activity
						.getSystemService(Context.LOCATION_SERVICE);
			}

			// 根据(网络定位，gps定位，被动定位)来获取当前位置
			Location cachedNetworkLocation = locationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			Location location_gps = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			Location passiveLocation = locationManager
					.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

			SharedPreferences loginInfo = activity.getSharedPreferences(
					CommonUtils.loginInfoKey, activity.MODE_PRIVATE);
			String agentId = loginInfo.getString(
					"E_COMMUNITY_AGENT_ID", "");
			String lifehallId = loginInfo.getString(
					"E_COMMUNITY_LIFEHALL_ID", "");
			// 普通用户和生活馆都没有登录
			if ("".equals(agentId) && "".equals(lifehallId)) {
				// Besides no saved id, the prompt needs all three cached fixes to be null and GPS
				// to be off; it opens location settings with request code 0.
				if (cachedNetworkLocation == null && location_gps == null
						&& passiveLocation == null) {
					if (!locationManager
							.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
						
						Toast.makeText(activity, "为了更好的体验，请打开定位服务！", Toast.LENGTH_SHORT).show();
						activity.startActivityForResult(new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS), 0);
					}
				}
			}

			// Preference order is GPS, then network, then passive; if all are null, updateLocation
			// ignores the null and the coordinates keep their values.
			if (location_gps != null) {
				gprsLocation = location_gps;
			} else if (cachedNetworkLocation != null) {
				gprsLocation = cachedNetworkLocation;
			} else {
				gprsLocation = passiveLocation;
			}
			// 更新当前位置
			updateLocation(gprsLocation);
			
			timer = new Timer();
			// 三分钟后停止定位
			timer.schedule(timeoutTask, 1000 * 60 * 3);
			
			// GPS已开启但没有缓存的GPS位置时，监听GPS位置更新
			if (locationManager
					.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				if (location_gps == null) {
					locationManager.addGpsStatusListener(gpsStatusListener);
					// Asks for fixes at most every 1000 ms and after at least 1 m of movement.
					locationManager.requestLocationUpdates(
							LocationManager.GPS_PROVIDER, 1000, 1,
							locationListener);
				}
			}
		}
	}

	/**
	 * 更新定位数据
	 * 
	 * @param location
	 */
	final void updateLocation(Location location) {
		// A null location changes nothing and skips the callback, which otherwise runs on
		// whichever thread delivered the update.
		if (location != null) {
			longitude = location.getLongitude();
			latitude = location.getLatitude();
			if (callback != null) {
				callback.run();
			}
		}
	}

	private Criteria createCriteria() {
		Criteria criteria = new Criteria();
		// 设置定位精确度
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		// 设置是否要求速度
		criteria.setSpeedRequired(false);
		// 设置是否允许运营商收费
		criteria.setCostAllowed(false);
		// 设置是否需要方位信息
		criteria.setBearingRequired(false);
		// 设置是否需要海拔信息
		criteria.setAltitudeRequired(false);
		// 设置对电源的需求
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		return criteria;
	}

	/**
	 * Called from LocationTimeoutTask on the Timer thread or by a caller; with callback cleared,
	 * any fix still in flight only stores coordinates.
	 */
	public void stop() {
		callback = null;
		locationManager.removeUpdates(locationListener);
		locationManager.removeGpsStatusListener(gpsStatusListener);
		timer.cancel();
	}

}

/*
 * Feeds location events into its LocationTracker through updateLocation; status changes are
 * ignored.
 */
package com.brabetia.e_community.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

class TrackerLocationListener implements LocationListener {

	final LocationTracker tracker;

	TrackerLocationListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onLocationChanged(Location location) {
		tracker.updateLocation(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Provider被enable时触发此函数，比如GPS被打开 即 GPS设置 为开
	 * 
	 * @param provider
	 * @see android.location.LocationListener#onProviderEnabled(java.lang.String)
	 */
	@Override
	public void onProviderEnabled(String provider) {
		// Reads the shared static locationManager; a provider with no cached fix returns null,
		// which updateLocation ignores.
		Location location = LocationTracker.locationManager
				.getLastKnownLocation(provider);
		tracker.updateLocation(location);
	}

	/**
	 * Provider被disable时触发此函数，比如GPS被关闭
	 */
	@Override
	public void onProviderDisabled(String provider) {
		// updateLocation ignores null, so disabling a provider leaves the last coordinates in
		// place.
		tracker.updateLocation(null);
	}

}

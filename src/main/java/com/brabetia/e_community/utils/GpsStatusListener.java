/*
 * Counts visible satellites on each satellite-status event and prints the count; every other GPS
 * event is ignored. It reads the static LocationTracker.locationManager, which the LocationTracker
 * constructor sets before registering this listener.
 */
package com.brabetia.e_community.utils;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

class GpsStatusListener implements GpsStatus.Listener {

	final LocationTracker tracker;

	GpsStatusListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		switch (event) {
		case GpsStatus.GPS_EVENT_FIRST_FIX:
			break;
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			GpsStatus status = LocationTracker.locationManager
					.getGpsStatus(null);
			int maxSatellites = status.getMaxSatellites();
			Iterator<GpsSatellite> its = status.getSatellites().iterator();
			int count = 0;
			// The loop stops at the end of the satellite list or once count exceeds maxSatellites.
			while (its.hasNext() && count <= maxSatellites) {
				GpsSatellite s = its.next();
				count++;
			}
			System.out.println("搜索到：" + count + "颗卫星");
			break;
		case GpsStatus.GPS_EVENT_STARTED:
			break;
		case GpsStatus.GPS_EVENT_STOPPED:
			break;
		default:
			break;
		}
	}
}

// Stand-in for the Baidu map SDK's GeoCoder: answers from a small table of the places the server stand-in serves (stubs/server/seed.json).
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	/** address, latitude, longitude: the stores and sellers of the server stand-in's seed. */
	private static final Object[][] PLACES = {
			{"南山区科技路1号", 22.5300, 113.9300},
			{"福田区中心路8号", 22.5420, 114.0550},
			{"天河区东路3号", 23.1300, 113.3600},
			{"南山区科技路3号", 22.5310, 113.9320},
			{"南山区学府路6号", 22.5350, 113.9400},
			{"南山区南海大道9号", 22.5200, 113.9250},
			{"天河区东路5号", 23.1310, 113.3620},
	};

	/** How long a lookup takes, in the main looper's time. */
	public static final long ANSWER_DELAY_MS = 300;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;
	private boolean destroyed;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	/**
	 * Looks the address up and answers the listener on the main thread: the place whose address
	 * the query contains (a query with its province and city in front matches too), else
	 * RESULT_NOT_FOUND. The answer comes ANSWER_DELAY_MS later, as a lookup over the network does.
	 */
	public boolean geocode(GeoCodeOption option) {
		LatLng found = null;
		for (Object[] place : PLACES) {
			if (option.address != null && option.address.contains((String) place[0])) {
				found = new LatLng((Double) place[1], (Double) place[2]);
				break;
			}
		}
		final GeoCodeResult result = new GeoCodeResult(found != null ? SearchResult.ERRORNO.NO_ERROR
				: SearchResult.ERRORNO.RESULT_NOT_FOUND, found);
		mainHandler.postDelayed(() -> {
			if (!destroyed && listener != null) listener.onGetGeoCodeResult(result);
		}, ANSWER_DELAY_MS);
		return true;
	}

	public void destroy() {
		destroyed = true;
	}
}

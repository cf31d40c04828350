// Stand-in for the Baidu map SDK's BaiduMap: keeps the map type, the status (centre and zoom) and the overlays it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private int mapType = MAP_TYPE_NORMAL;
	private MapStatusUpdate mapStatus;
	private final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public void setMapStatus(MapStatusUpdate status) {
		this.mapStatus = status;
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
	}
}

// Stand-in for the Baidu map SDK's ReverseGeoCodeResult; the stand-in geocoder makes no reverse lookups.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}

package com.baidu.mapapi.search.geocode;

/** Stand-in for the Baidu search SDK's GeoCodeResult (forward geocoding is never asked for here). */
public class GeoCodeResult {
}

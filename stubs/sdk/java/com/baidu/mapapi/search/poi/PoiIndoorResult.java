package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's PoiIndoorResult (indoor search is never made here). */
public class PoiIndoorResult {
}

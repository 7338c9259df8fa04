package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's OverlayOptions: what BaiduMap.addOverlay adds. */
public abstract class OverlayOptions {
}

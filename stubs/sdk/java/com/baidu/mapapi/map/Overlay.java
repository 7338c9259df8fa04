package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's Overlay: a marker on a BaiduMap until removed. */
public class Overlay {
    private final BaiduMap map;
    final LatLng position;

    Overlay(BaiduMap map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}

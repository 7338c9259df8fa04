package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's PoiDetailSearchOption: a place looked up by uid. */
public class PoiDetailSearchOption {
    String uid;

    public PoiDetailSearchOption poiUid(String uid) {
        this.uid = uid;
        return this;
    }
}

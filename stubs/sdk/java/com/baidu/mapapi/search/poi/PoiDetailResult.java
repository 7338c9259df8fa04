package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's PoiDetailResult: a place's details (null address when not found). */
public class PoiDetailResult {
    private final String address;

    PoiDetailResult(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}

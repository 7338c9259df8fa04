package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's Overlay: a marker that the plain stand-in map does not show. */
public class Overlay {
    public void remove() {
    }
}

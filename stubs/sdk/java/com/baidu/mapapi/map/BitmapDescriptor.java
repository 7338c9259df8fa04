package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's BitmapDescriptor: a marker image (the stand-in map draws dots). */
public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}

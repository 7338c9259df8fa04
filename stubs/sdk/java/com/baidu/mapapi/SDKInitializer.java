package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (the native SDK can't be had here): the stand-in
 * map needs no native start-up, so initialize does nothing.
 */
public class SDKInitializer {
    public static void initialize(Context context) {
    }
}

/*
 * Logs at error level under one fixed tag; a null message prints as "null".
 */
package com.briralin.base.utils;

import android.util.Log;

public class LogUtils {
    public static void err(String msg) {
        Log.e("briralin", String.valueOf(msg));
    }
}

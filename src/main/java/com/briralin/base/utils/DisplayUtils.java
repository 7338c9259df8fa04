/*
 * Pixels over screen density, rounded: 45px at density 2 gives 23.
 */
package com.briralin.base.utils;

import android.content.Context;

public class DisplayUtils {
    public static int px2dip(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}

package com.briralin.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.util.Locale;

public class AndroidUtils {
    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Money as plain text with two decimals, e.g. 12.50. */
    public static String getMoneyStr(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /** A typed amount as a number; text that is no number, such as a lone ".", counts as 0. */
    public static double getMoney(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the permission is granted; otherwise asks for toRequest and returns false. */
    public static boolean checkPermission(Activity activity, String permission, String[] toRequest) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, toRequest, 1);
        return false;
    }

    public static boolean isAppAvailable(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

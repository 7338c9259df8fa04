package com.briralin.base.utils;

public class InputChecker {
    /** An 11-digit mainland China mobile number. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}

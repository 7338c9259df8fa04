package com.tencent.mm.sdk.constants;

/** Stand-in for the WeChat SDK's ConstantsAPI (only the pay command type). */
public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
}

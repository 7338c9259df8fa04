package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

/** Stand-in for the WeChat SDK's BaseResp: WeChat's answer, carried in the entry activity's intent extras. */
public abstract class BaseResp {
    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("stub_command_type", getType());
        bundle.putInt("stub_errcode", errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("stub_errcode");
    }

    public interface ErrCode {
        int ERR_USER_CANCEL = -2;
    }
}

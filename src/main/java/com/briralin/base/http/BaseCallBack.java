package com.briralin.base.http;

import com.briralin.base.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Raw OkHttp callback, called on OkHttp's thread; the body is left for the subclass to read.
 */
public class BaseCallBack implements Callback {
    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.err(e.toString());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
    }
}

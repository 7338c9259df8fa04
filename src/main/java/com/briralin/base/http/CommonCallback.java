/*
 * Reads the whole body on OkHttp's thread, takes code and message out of the JSON, and converts
 * the body with TypeUtils into the subclass's type argument. It then posts a single runnable to
 * the main thread that dispatches on code. serverMessage is set just before dispatch, so the
 * default onOtherResult can toast it. A subclass must name T in its superclass declaration, or
 * TypeUtils falls back to Object.
 */
package com.briralin.base.http;

import android.os.Handler;
import android.os.Looper;

import com.briralin.base.BaseApplication;
import com.briralin.base.utils.AndroidUtils;
import com.briralin.base.utils.LogUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Parses the server envelope into T (the subclass's type argument) and answers on the main thread:
 * code "1001" → onSuccess, "1003" → the application's OnLoginPassListener, another code →
 * onOtherResult (toasts the message), a failure → onError.
 */
public abstract class CommonCallback<T> extends BaseCallBack {
    /**
     * Written on the main thread just before each dispatch; holds the message of the latest
     * answer.
     */
    private String serverMessage;

    public abstract void onSuccess(T response, String responseStr);

    public void onOtherResult(T reponse) {
        if (serverMessage != null) {
            AndroidUtils.toast(BaseApplication.getInstance(), serverMessage);
        }
    }

    public void onError(Exception e) {
        LogUtils.err(e.toString());
        AndroidUtils.toast(BaseApplication.getInstance(), "网络连接失败");
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        toMainThread(new Runnable() {
            @Override
            public void run() {
                onError(e);
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        final String raw;
        final String code;
        final String message;
        T bean = null;
        try {
            raw = response.body().string();
            // A body that is not a JSON object throws here and ends in onError.
            JsonObject json = JsonParser.parseString(raw).getAsJsonObject();
            code = textOf(json.get("code"));
            message = textOf(json.get("message"));
            // A conversion failure is fatal only for code "1001". Under any other code the answer
            // is still dispatched, with a null bean, for example an error envelope whose data does
            // not fit T.
            try {
                bean = (T) TypeUtils.getResponseBean(raw, this);
            } catch (RuntimeException e) {
                if ("1001".equals(code)) {
                    throw e;
                }
            }
        } catch (final Exception e) {
            toMainThread(new Runnable() {
                @Override
                public void run() {
                    onError(e);
                }
            });
            return;
        }
        final T result = bean;
        toMainThread(new Runnable() {
            @Override
            public void run() {
                serverMessage = message;
                if ("1001".equals(code)) {
                    onSuccess(result, raw);
                } else if ("1003".equals(code)) {
                    HttpUtils.OnLoginPassListener listener = BaseApplication.getInstance().getLoginPassListener();
                    if (listener != null) {
                        listener.onLoginPass(message);
                    }
                } else {
                    onOtherResult(result);
                }
            }
        });
    }

    private static String textOf(JsonElement element) {
        // A missing or JSON-null field becomes null, so an envelope without a code matches neither
        // known code and goes to onOtherResult.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static void toMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

package com.briralin.base;

import android.app.Application;

import com.briralin.base.data.DBManager;
import com.briralin.base.http.HttpUtils;

/**
 * App-wide setup: keeps the instance and loads the saved settings (and so the login token).
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DBManager.init(this);
    }

    /** Called by the HTTP layer when the server says the login is no longer valid. */
    public abstract HttpUtils.OnLoginPassListener getLoginPassListener();
}

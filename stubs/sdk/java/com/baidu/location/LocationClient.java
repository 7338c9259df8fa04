package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (the device's positioning can't be had
 * here). Like an emulator's mock location, the fix comes from the system properties mock.lat,
 * mock.lng and mock.city (defaults 23.1291, 113.2644, "广州"); start() delivers it to the
 * registered listeners on the main Looper, as the real SDK does.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        final BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(System.getProperty("mock.lat", "23.1291")));
        location.setLongitude(Double.parseDouble(System.getProperty("mock.lng", "113.2644")));
        location.radius = 30;
        if (option.isNeedAddress) {
            location.city = System.getProperty("mock.city", "广州");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (started) {
                    for (BDLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}

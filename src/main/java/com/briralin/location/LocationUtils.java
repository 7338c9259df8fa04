/*
 * Asks the Baidu LocationClient for a location with address details, returns the first fix through
 * the event bus and then stops the client. Each call builds a new client on the application
 * context and registers its own listener, so concurrent calls with different receiver names do not
 * interfere.
 */
package com.briralin.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.briralin.base.event.EventReceiver;
import com.briralin.base.event.EventUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * One-shot device location: posts EventReceiver(receiverName) whose map holds "location" (the
 * BDLocation) and "city".
 */
public class LocationUtils {
    public static void getLocation(Context context, final String receiverName) {
        final LocationClient client = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopping the client inside the first callback ends the request after one result.
                client.stop();
                Map<String, Object> map = new HashMap<>();
                map.put("location", location);
                // A missing city is stored as an empty string, so receivers can read "city"
                // without a null check.
                map.put("city", location.getCity() == null ? "" : location.getCity());
                EventReceiver receiver = new EventReceiver(receiverName);
                receiver.setMap(map);
                EventUtils.postEvent(receiver);
            }
        });
        client.start();
    }
}

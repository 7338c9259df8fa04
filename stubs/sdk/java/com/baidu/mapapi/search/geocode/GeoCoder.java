package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's GeoCoder (Baidu's geocoding server can't be had here):
 * reverse geocoding answers with the places of StandInPlaces within 5 km of the point, nearest
 * first (at most 10), through the listener on the main Looper, as the real SDK does.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        List<PoiInfo> near = StandInPlaces.nearest(option.location, 5000);
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(new ArrayList<>(near.subList(0, Math.min(10, near.size()))));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** Releases the searcher: an answer still on its way is dropped. */
    public void destroy() {
        listener = null;
    }
}

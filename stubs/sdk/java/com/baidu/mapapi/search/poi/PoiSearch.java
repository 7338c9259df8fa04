package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's PoiSearch (Baidu's search server can't be had here): it
 * searches the place list of StandInPlaces and answers through the listener on the main Looper,
 * as the real SDK does. City search matches places of the city ("广州" or "广州市") whose name or
 * address contains the keyword, paged by pageNum (0-based) and pageCapacity (10).
 */
public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo poi : StandInPlaces.all()) {
            boolean inCity = option.city != null && (poi.city.contains(option.city) || option.city.contains(poi.city));
            if (inCity && option.keyword != null
                    && (poi.name.contains(option.keyword) || poi.address.contains(option.keyword))) {
                found.add(poi);
            }
        }
        int from = option.pageNum * option.pageCapacity;
        List<PoiInfo> page = from < found.size()
                ? new ArrayList<>(found.subList(from, Math.min(found.size(), from + option.pageCapacity))) : null;
        final PoiResult result = new PoiResult(page, (found.size() + option.pageCapacity - 1) / option.pageCapacity);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        PoiInfo poi = StandInPlaces.byUid(option.uid);
        final PoiDetailResult result = new PoiDetailResult(poi == null ? null : poi.address);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }
}

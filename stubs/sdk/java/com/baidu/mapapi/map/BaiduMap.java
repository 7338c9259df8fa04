package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap (the native map can't be had here). It keeps the
 * map status (centre and zoom) and the my-location data; in FOLLOWING mode
 * with the location layer on, the centre follows the location data. A tap on its MapView calls
 * onMapPoiClick for a place of stubs/sdk/resources/baidu_places.json within a finger's reach of
 * the tap, or onMapClick otherwise.
 */
public class BaiduMap {
    private static final int TAP_SLOP_PX = 24;

    private final MapView view;
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12);
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private OnMapClickListener onMapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        follow();
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        follow();
    }

    private void follow() {
        if (myLocationEnabled && locationData != null && locationConfiguration != null
                && locationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            setStatus(new LatLng(locationData.latitude, locationData.longitude), status.zoom);
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        setStatus(status.target, s.zoom >= 0 ? s.zoom : status.zoom);
    }

    private void setStatus(LatLng target, float zoom) {
        status = new MapStatus(target, Math.max(3, Math.min(21, zoom)));
    }

    public Overlay addOverlay(OverlayOptions options) {
        return new Overlay();
    }

    public Projection getProjection() {
        return new Projection(status, view.getWidth(), view.getHeight());
    }

    void onTap(float x, float y) {
        if (onMapClickListener == null) {
            return;
        }
        Projection projection = getProjection();
        LatLng point = projection.fromScreenLocation(new Point((int) x, (int) y));
        List<PoiInfo> near = StandInPlaces.nearest(point, TAP_SLOP_PX * projection.metersPerPixel());
        if (near.isEmpty()) {
            onMapClickListener.onMapClick(point);
        } else {
            PoiInfo poi = near.get(0);
            onMapClickListener.onMapPoiClick(new MapPoi(poi.name, poi.uid, poi.location));
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }
}

package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection: converts MapView pixels to map points,
 * with the map centre in the middle of the view and 2^(18-zoom) metres per pixel.
 */
public class Projection {
    private static final double METERS_PER_DEGREE = 111320;

    private final MapStatus status;
    private final int width;
    private final int height;

    Projection(MapStatus status, int width, int height) {
        this.status = status;
        this.width = width;
        this.height = height;
    }

    double metersPerPixel() {
        return Math.pow(2, 18 - status.zoom);
    }

    private double metersPerLngDegree() {
        return METERS_PER_DEGREE * Math.cos(Math.toRadians(status.target.latitude));
    }

    public LatLng fromScreenLocation(Point p) {
        double m = metersPerPixel();
        return new LatLng(status.target.latitude - (p.y - height / 2.0) * m / METERS_PER_DEGREE,
                status.target.longitude + (p.x - width / 2.0) * m / metersPerLngDegree());
    }
}

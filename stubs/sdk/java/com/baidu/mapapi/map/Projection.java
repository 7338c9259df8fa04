package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's Projection: converts between map points and MapView pixels,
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

    public Point toScreenLocation(LatLng p) {
        double m = metersPerPixel();
        return new Point((int) Math.round(width / 2.0 + (p.longitude - status.target.longitude) * metersPerLngDegree() / m),
                (int) Math.round(height / 2.0 - (p.latitude - status.target.latitude) * METERS_PER_DEGREE / m));
    }

    public LatLng fromScreenLocation(Point p) {
        double m = metersPerPixel();
        return new LatLng(status.target.latitude - (p.y - height / 2.0) * m / METERS_PER_DEGREE,
                status.target.longitude + (p.x - width / 2.0) * m / metersPerLngDegree());
    }
}

package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocation: a position fix (coordinates, accuracy, city). */
public class BDLocation {
    private double latitude;
    private double longitude;
    float radius;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }
}

/*
 * Loads the place list once from baidu_places.json and serves lookups: all() caches it under the
 * class lock, and nearest() keeps places within maxMeters by haversine distance, sorted nearest
 * first.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Scanner;

/**
 * Part of the Baidu SDK stand-in, no Baidu class: the place list that the stand-in search, reverse
 * geocoding and map taps work on, read from baidu_places.json (stubs/sdk/resources) on the class path.
 */
public final class StandInPlaces {
    private static List<PoiInfo> places;

    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            List<PoiInfo> list = new ArrayList<>();
            try (InputStream in = StandInPlaces.class.getClassLoader().getResourceAsStream("baidu_places.json")) {
                JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    PoiInfo poi = new PoiInfo();
                    poi.uid = o.getString("uid");
                    poi.name = o.getString("name");
                    poi.address = o.getString("address");
                    poi.city = o.getString("city");
                    poi.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                    list.add(poi);
                }
            } catch (Exception e) {
                throw new IllegalStateException("baidu_places.json unreadable", e);
            }
            // Set only after a full parse; a failed read leaves it null, so the next call retries.
            places = list;
        }
        return places;
    }

    /** Places within maxMeters of point, nearest first. */
    public static List<PoiInfo> nearest(final LatLng point, double maxMeters) {
        List<PoiInfo> list = new ArrayList<>();
        for (PoiInfo poi : all()) {
            if (distance(point, poi.location) <= maxMeters) {
                list.add(poi);
            }
        }
        Collections.sort(list, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(distance(point, a.location), distance(point, b.location));
            }
        });
        return list;
    }

    public static PoiInfo byUid(String uid) {
        for (PoiInfo poi : all()) {
            if (poi.uid.equals(uid)) {
                return poi;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    public static double distance(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}

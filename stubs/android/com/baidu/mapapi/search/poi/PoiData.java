// Stand-in for the map service's place data, which the map SDK stand-in (PoiSearch) searches and the
// location SDK stand-in (LocationClient) names a fix by: the places listed in pois.tsv beside this
// file, on the classpath.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PoiData {
    /** Each line's fields: name, province, city, area, street, number, latitude, longitude. */
    private static List<String[]> lines;

    private PoiData() {
    }

    /** Every place of the data file, in its order, as new PoiInfo objects. */
    public static List<PoiInfo> all() {
        List<PoiInfo> places = new ArrayList<>();
        for (String[] f : lines()) {
            PoiInfo place = new PoiInfo();
            place.name = f[0];
            place.province = f[1];
            place.city = f[2];
            place.area = f[3];
            place.address = f[3] + f[4] + f[5];
            place.location = location(f);
            places.add(place);
        }
        return places;
    }

    /**
     * Province, city, area, street and number of the place nearest to point, or null when none is
     * within maxMetres.
     */
    public static String[] nearestAddress(LatLng point, double maxMetres) {
        String[] nearest = null;
        double best = maxMetres;
        for (String[] f : lines()) {
            double distance = DistanceUtil.getDistance(point, location(f));
            if (distance <= best) {
                best = distance;
                nearest = new String[]{f[1], f[2], f[3], f[4], f[5]};
            }
        }
        return nearest;
    }

    private static LatLng location(String[] f) {
        return new LatLng(Double.parseDouble(f[6]), Double.parseDouble(f[7]));
    }

    private static synchronized List<String[]> lines() {
        if (lines != null) {
            return lines;
        }
        List<String[]> read = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PoiData.class.getResourceAsStream("pois.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    read.add(line.split("\t"));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("pois.tsv unreadable", e);
        }
        lines = read;
        return lines;
    }
}

// Stand-in for the map SDK's PoiSearch: searches over the places of PoiData (pois.tsv), one page at a
// time, the result handed to the listener from the main looper as the SDK does after its request.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places of the city (with or without its "市") whose name or address holds the keyword. */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : PoiData.all()) {
            if (cityName(place.city).equals(cityName(option.city)) && matches(place, option.keyword)) {
                found.add(place);
            }
        }
        deliver(page(found, option.pageNum, option.pageCapacity));
        return true;
    }

    /** Places within the radius of the location whose name or address holds the keyword, nearest first. */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : PoiData.all()) {
            if (DistanceUtil.getDistance(option.location, place.location) <= option.radius
                    && matches(place, option.keyword)) {
                found.add(place);
            }
        }
        // Always nearest first, unlike the SDK, which orders by relevance unless sortType asks for
        // distance.
        Collections.sort(found, new Comparator<PoiInfo>() {
            @Override
            public int compare(PoiInfo a, PoiInfo b) {
                return Double.compare(DistanceUtil.getDistance(option.location, a.location),
                        DistanceUtil.getDistance(option.location, b.location));
            }
        });
        deliver(page(found, option.pageNum, option.pageCapacity));
        return true;
    }

    /** No result is delivered after this. */
    public void destroy() {
        listener = null;
    }

    private void deliver(List<PoiInfo> places) {
        final PoiResult result = new PoiResult(places);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    private static List<PoiInfo> page(List<PoiInfo> found, int pageNum, int pageCapacity) {
        int from = Math.min(pageNum * pageCapacity, found.size());
        return new ArrayList<>(found.subList(from, Math.min(from + pageCapacity, found.size())));
    }

    private static boolean matches(PoiInfo place, String keyword) {
        return keyword == null || place.name.contains(keyword) || place.address.contains(keyword);
    }

    private static String cityName(String city) {
        if (city == null) {
            return "";
        }
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}

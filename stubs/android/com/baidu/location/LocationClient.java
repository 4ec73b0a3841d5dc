// Stand-in for the location SDK's LocationClient: start() hands the registered listeners the
// platform LocationManager's last known fix (the freshest of its providers), named by the nearest
// place of the map data within 50 km, from the main looper.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final double NAMING_RANGE_M = 50000;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The options change nothing here (see LocationClientOption). */
    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Unlike the SDK, which keeps locating after start (again every scan span when one is set),
     * this hands over a single fix, read at once on the calling thread; a stop() before the post
     * runs drops it.
     */
    public void start() {
        started = true;
        final BDLocation location = lastFix();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation lastFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(false)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                    best = fix;
                }
            }
        } catch (SecurityException noPermission) {
            best = null;
        }
        if (best == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, 0, 0, new Address("", "", "", "", ""));
        }
        String[] named = PoiData.nearestAddress(new LatLng(best.getLatitude(), best.getLongitude()), NAMING_RANGE_M);
        Address address = named == null ? new Address("", "", "", "", "")
                : new Address(named[0], named[1], named[2], named[3], named[4]);
        // Any provider but GPS counts as a network fix, and the platform's coordinates pass on
        // unconverted, where the SDK gives them in the option's coordinate type.
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, best.getLatitude(), best.getLongitude(), address);
    }
}

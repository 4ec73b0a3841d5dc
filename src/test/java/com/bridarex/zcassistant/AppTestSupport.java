package com.bridarex.zcassistant;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bridarex.standin.State;
import com.bridarex.standin.StandInServer;
import com.bridarex.zcassistant.http.NetMannger;
import com.bridarex.zcassistant.utils.SPUtils;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the stand-in server started in-process and reached through the stored
 * base URL, a signed-in technician, and waiting on the paused main looper for callbacks.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the stand-in and points the app at it, with the shared state reset for this test's app. */
    public static StandInServer startServer() throws Exception {
        // Dropping the singleton makes SPUtils build itself again for this test's application
        // instead of a previous one's.
        SPUtils.singleton = null;
        // FileProvider keeps the folders of the first test's app in a static cache; each test's
        // app has folders of its own.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // This is a private field of the support library. The lookup throws NoSuchFieldException
        // if the name differs.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        StandInServer server = new StandInServer();
        server.start();
        // This runs after the reset, so the URL goes into the new instance.
        SPUtils.getInstance().setBaseUrl(server.baseUrl());
        return server;
    }

    /**
     * Runs what the main looper still holds, such as the re-enable a bound click posted (ButterKnife
     * takes no tap until it has run, and the next test's looper starts empty), then stops the
     * stand-in.
     */
    public static void stopServer(StandInServer server) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    /** Stores a session of the seed technician uid as a login does, and returns its token. */
    public static String signIn(StandInServer server, int uid) {
        JsonObject t = server.state().technician(uid);
        String token = server.state().newSession(uid);
        SPUtils sp = SPUtils.getInstance();
        sp.setIntValue("ISVISITOR", 0);
        sp.setIntValue("USER_ID", uid);
        sp.setValue("USER_NAME", State.str(t, "loginName"));
        sp.setValue("USER_PHONE", State.str(t, "mobile"));
        sp.setIntValue("USER_AUTH_STATUS", State.num(t, "authTrainStatus"));
        sp.setValue("USER_AREA", State.str(t, "areaResponsible"));
        // One trailing slash is removed. A base ending in "/" is stored without it.
        sp.setValue("BASE_IMG_URL", server.baseUrl().replaceAll("/$", ""));
        sp.setValue("LOGIN_TOKEN", token);
        // This runs last, so every value stored above is in place when the common request
        // parameters are set.
        NetMannger.getInstance().setCommonParams();
        return token;
    }

    /** Grants the location permission and gives the phone a GPS fix there. */
    public static void locateAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix carries the current time, so it reads as a fresh position.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is in wall time. The looper's own clock moves 50 ms per round, whatever
        // real time passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advancing the paused looper runs delayed posts as well. The short sleep afterwards
            // gives background threads, such as HTTP calls, real time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition has already been checked in this round, so a last-moment success still
            // passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

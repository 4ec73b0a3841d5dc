package com.bridarex.zcassistant.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler on the main thread, for work that must touch views from a pool thread or a callback.
 */
public class MainLooper extends Handler {

    private static MainLooper instance;

    private MainLooper(Looper looper) {
        super(looper);
    }

    /**
     * Synchronized, so threads calling this for the first time at once still share one instance.
     */
    public static synchronized MainLooper getInstance() {
        if (instance == null) {
            instance = new MainLooper(Looper.getMainLooper());
        }
        return instance;
    }

    /**
     * Runs at once when called on the main thread, otherwise posts to it.
     */
    public void runOnUiThread(Runnable runnable) {
        // On the main thread the runnable runs right away, before any messages already queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }
}

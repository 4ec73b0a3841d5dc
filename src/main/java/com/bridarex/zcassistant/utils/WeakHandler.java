package com.bridarex.zcassistant.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler whose queued messages do not keep the screen alive: the message queue
 * holds only an inner handler with a weak reference to the callback, while this object (a field
 * of the screen) holds the callback strongly. Messages arriving after the screen is gone are
 * dropped.
 */
public class WeakHandler {

    private final Handler.Callback mCallback;
    private final ExecHandler mExec;

    public WeakHandler(Handler.Callback callback) {
        // This strong field keeps the callback alive as long as the WeakHandler lives. With only
        // the weak reference, a callback held nowhere else could be collected at once.
        mCallback = callback;
        mExec = new ExecHandler(new WeakReference<>(callback));
    }

    public final boolean sendMessage(Message msg) {
        return mExec.sendMessage(msg);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return mExec.sendMessageDelayed(msg, delayMillis);
    }

    public final void removeMessages(int what) {
        mExec.removeMessages(what);
    }

    public final void removeCallbacksAndMessages(Object token) {
        mExec.removeCallbacksAndMessages(token);
    }

    /**
     * Static, so a queued message, which holds its target handler, holds neither this object nor
     * the screen.
     */
    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        ExecHandler(WeakReference<Handler.Callback> callback) {
            super(Looper.getMainLooper());
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallback.get();
            // Null once the callback has been collected, and then the message is dropped.
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}

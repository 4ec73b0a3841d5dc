/*
 * Sets the static context first, then adds the log adapter and the one HttpInterceptor instance to
 * OkHttpUtil. It then registers a lifecycle callback that adds each activity to AppManager when it
 * is created and removes it when it is destroyed.
 */
package com.bridarex.zcassistant.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bridarex.zcassistant.utils.AppManager;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.okhttplib.OkHttpUtil;

/**
 * The application; SPUtils and the helpers read its static context. Every activity is kept in
 * AppManager's stack while it lives.
 */
public class SampleApplicationContext extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else in onCreate, so helpers that read the static context
        // during startup find it set.
        context = this;
        Logger.addLogAdapter(new AndroidLogAdapter());
        // The same instance whose addHeaderParam sets the login token, so headers set on it later
        // reach requests made through OkHttpUtil.
        OkHttpUtil.addInterceptor(HttpInterceptor.getInstance());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // An activity recreated, for example on rotation, is destroyed and removed, and
                // the new instance is added here.
                AppManager.me().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.me().removeActivity(activity);
            }

            // The remaining callbacks are required by the interface and do nothing.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }
}

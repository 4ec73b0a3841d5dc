package com.bridarex.zcassistant.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用Activity栈管理. The base screens add themselves in onCreate and remove themselves in
 * onDestroy; logout and login use it to close every other screen.
 */
public class AppManager {

    private static AppManager instance;
    /**
     * Holds each live base screen from its onCreate to its onDestroy; the finish methods below do
     * not depend on the order.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * The manager is created on the first call. The second null check inside the lock stops two
     * racing first calls from making two managers.
     */
    public static AppManager me() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity (does not finish it)
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 结束指定类名的Activity; every open instance of the class is finished.
     */
    public void finishActivity(Class<?> cls) {
        // A copy is walked, as finishing may remove the activity from the stack at once.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                // Removing it before finish means the later removal in onDestroy finds nothing and
                // has no effect.
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束除指定类名外的所有Activity, e.g. finishAllActivity(LoginAct.class) keeps only the login
     * screen.
     */
    public void finishAllActivity(Class<?> except) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            // The exact class is compared, so a subclass of except is finished too.
            if (!activity.getClass().equals(except)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }
}

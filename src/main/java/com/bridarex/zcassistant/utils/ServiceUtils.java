/*
 * Reports whether a service with the given fully qualified class name is running. It scans up to
 * 30 entries from ActivityManager.getRunningServices and compares each class name exactly. Since
 * Android 8 that call reports only the app's own services.
 */
package com.bridarex.zcassistant.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ServiceUtils {

    public static boolean isServiceRunning(Context mContext,String className) {

        boolean isRunning = false;
        // "".equals(null) is false, so a null name passes the first test and is then caught by the
        // null check.
        if(!"".equals(className) && className!=null) {
            ActivityManager activityManager = (ActivityManager)
                    mContext.getSystemService(Context.ACTIVITY_SERVICE);
            if(activityManager!=null) {
                List<ActivityManager.RunningServiceInfo> serviceList
                        = activityManager.getRunningServices(30);
                for (int i = 0; i < serviceList.size(); i++) {
                    ActivityManager.RunningServiceInfo mRunningServiceInfo=serviceList.get(i);
                    if(mRunningServiceInfo!=null && mRunningServiceInfo.service!=null &&
                            mRunningServiceInfo.service.getClassName().equals(className)) {
                        isRunning = true;
                        break;
                    }
                }
            }
        }
        return isRunning;
    }
}

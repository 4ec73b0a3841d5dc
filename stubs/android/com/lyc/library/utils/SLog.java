// Stand-in for the lyc library's SLog: tagged log lines.
package com.lyc.library.utils;

import android.util.Log;

public class SLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}

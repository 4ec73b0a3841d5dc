// Stand-in for the analytics SDK's MobclickAgent: events are kept in memory, in the order sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    /** The event ids sent so far. */
    public static List<String> getEvents() {
        return new ArrayList<>(events);
    }
}

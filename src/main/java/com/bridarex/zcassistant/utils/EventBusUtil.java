package com.bridarex.zcassistant.utils;

import com.bridarex.zcassistant.models.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events go over the default EventBus as MessageEvent (a code and its data); the
 * subscribers tell them apart by code.
 */
public class EventBusUtil {

    /**
     * Registers once; a second call for the same subscriber is ignored.
     */
    public static void register(Object subscriber) {
        // EventBus throws when one subscriber registers twice, hence the check. register also
        // throws for a subscriber without any @Subscribe method.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        // This lets onDestroy call unregister even when register never ran.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * 发送事件 to every registered subscriber of MessageEvent.
     */
    public static void sendEvent(MessageEvent event) {
        // Delivered on the calling thread unless a subscriber's @Subscribe asks for another thread
        // mode.
        EventBus.getDefault().post(event);
    }
}

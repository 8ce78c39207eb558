/*
 * Forwards to the process-wide default EventBus. It checks registration first, so repeated
 * register or unregister calls do nothing instead of failing.
 */
package com.beldavex.sam.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus; registering twice or unregistering a stranger is allowed.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws when an object registers twice, hence this check.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void postSticky(Object event) {
        // The event is also kept on the bus, so subscribers that register later still receive the
        // latest event of its type.
        EventBus.getDefault().postSticky(event);
    }
}

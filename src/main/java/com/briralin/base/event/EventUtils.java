package com.briralin.base.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts EventReceiver events on the default EventBus (synchronously, on the caller's thread).
 */
public class EventUtils {
    public static void postEvent(String receiverName, int action) {
        EventReceiver receiver = new EventReceiver(receiverName);
        receiver.setAction(action);
        postEvent(receiver);
    }

    public static void postEvent(EventReceiver receiver) {
        EventBus.getDefault().post(receiver);
    }
}

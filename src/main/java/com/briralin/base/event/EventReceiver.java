package com.briralin.base.event;

import java.util.HashMap;
import java.util.Map;

/**
 * An EventBus event: the simple class name of the screen it is for, an action code and extra values.
 */
public class EventReceiver {
    private String receiverName;
    private int action;
    private Map<String, Object> map = new HashMap<>();

    public EventReceiver(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public void put(String key, Object value) {
        map.put(key, value);
    }
}

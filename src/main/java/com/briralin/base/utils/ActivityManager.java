/*
 * Holds one shared list of activities that callers register with add and drop with remove; nothing
 * here follows lifecycles by itself. The entry added last is reported as current.
 */
package com.briralin.base.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, oldest first.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public Activity getCurrent() {
        // Null when the list is empty.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getActivity(int index) {
        // A negative or too-large index gives null rather than an exception.
        return index >= 0 && index < activities.size() ? activities.get(index) : null;
    }
}

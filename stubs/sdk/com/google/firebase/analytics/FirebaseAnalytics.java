/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics): an analytics service that
 * records and prints each event that it is sent, with its params.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class FirebaseAnalytics {
    public static final class Event {
        public static final String LEVEL_UP = "level_up";
        public static final String APP_OPEN = "app_open";
    }

    private static FirebaseAnalytics sInstance;

    /** Each event logged, as "name {param=value, ...}". */
    public final List<String> loggedEvents = new ArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void logEvent(String name, Bundle params) {
        TreeMap<String, Object> values = new TreeMap<>();
        if (params != null) {
            for (String key : params.keySet()) {
                values.put(key, params.get(key));
            }
        }
        String event = name + " " + values;
        loggedEvents.add(event);
        System.out.println("FirebaseAnalytics: " + event);
    }
}

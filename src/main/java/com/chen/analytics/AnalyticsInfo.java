/*
 * Holds event name constants. `mGameAnalyticsDefult` lists the Firebase standard events that
 * `AnalyticsManager.sendLogEvent` matches case-insensitively and logs under the Firebase spelling.
 */
package com.chen.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsInfo {

    public static final String mGmaeLevelUp = "GmaeLevelUp";
    public static final String mOpenGameThree = "OpenGameThree";
    public static final String mOpenGameTen = "OpenGameTen";
    public static final String[] mGameAnalyticsDefult = {
            FirebaseAnalytics.Event.LEVEL_UP,
            FirebaseAnalytics.Event.APP_OPEN
    };

}

/*
 * Checks that analytics, started with the app, configured Umeng with its key, opened a session and
 * forwards the game's events to Firebase. loggedEvents holds each event as its name followed by
 * its parameters in braces.
 */
package com.chen.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.umeng.common.UMCocosConfigure;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    @Test
    public void eventsReachFirebaseWithTheirParams() {
        AppActivity activity = GameStart.start();
        assertEquals("YOUR_UMENG_APP_KEY", UMCocosConfigure.sAppKey);
        assertTrue(MobclickAgent.isSessionOpen());
        List<String> logged = FirebaseAnalytics.getInstance(activity).loggedEvents;

        // setParam records level=3 under that event name, and sendLogEvent then logs the event
        // with that parameter.
        AnalyticsManager.getIntance().setParam("GmaeLevelUp", "level", "3");
        AnalyticsManager.getIntance().sendLogEvent("GmaeLevelUp");
        assertEquals("GmaeLevelUp {level=3}", logged.get(logged.size() - 1));

        // Firebase's own events go under Firebase's names, whatever the case the game uses.
        AnalyticsManager.getIntance().sendLogEvent("LEVEL_UP");
        // LEVEL_UP arrives as lower-case level_up with empty braces, so no parameter carried over
        // from the earlier event.
        assertEquals("level_up {}", logged.get(logged.size() - 1));
    }
}

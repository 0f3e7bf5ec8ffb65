/*
 * Connects the game's ad layer to the Chartboost SDK. The application context registers lifecycle
 * callbacks first. initGameActivity later records the game activity and starts the SDK, and from
 * then on those callbacks forward start, resume, pause and stop to the SDK for that activity only.
 * createADFragment maps an ad type to the fragment that caches and shows that kind of ad.
 */
package com.chen.ad.chartboost;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chen.ad.chartboost.fragments.InterstitialFragment;
import com.chen.ad.chartboost.fragments.RewardVideoFragment;
import com.chen.ad.common.AdFragmentInterface;
import com.chen.ad.common.GameAdListener;

public class ChartboostAd extends GameAdListener{
    /**
     * Stays null until initGameActivity runs, and the lifecycle callbacks do nothing while it is
     * null.
     */
    protected Activity gameActivity = null;
    @Override
    public void initApplication(Context context)
    {
        // The context must be an Application instance, otherwise this cast throws
        // ClassCastException.
        Application app = (Application)context;
        app.registerActivityLifecycleCallbacks(appLifeCallback);
    }

    @Override
    public boolean getIsCanShow(int nAdType)
    {
        // Reports every ad type as showable; whether an ad is actually ready is checked by each
        // fragment's showAD.
        return true;
    }

    @Override
    public AdFragmentInterface createADFragment(int nAdType)
    {
        switch (nAdType)
        {
            case AD_STYPE_INTERSTITIAL:
                return new InterstitialFragment();
            case AD_STYPE_REWARDED:
                return new RewardVideoFragment();
            default:
                // Any other type gets no fragment, so callers must handle a null result.
                return null;
        }
    }

    Application.ActivityLifecycleCallbacks appLifeCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if(gameActivity == null)
                return;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if(gameActivity == null)
                return;

            // Events from other activities are ignored, so only the game activity drives the SDK.
            if(gameActivity == activity)
                Chartboost.onStart(gameActivity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if(gameActivity == null)
                return;

            if(gameActivity == activity)
                Chartboost.onResume(gameActivity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if(gameActivity == null)
                return;

            if(gameActivity == activity)
                Chartboost.onPause(gameActivity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if(gameActivity == null)
                return;

            if(gameActivity == activity)
                Chartboost.onStop(gameActivity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if(gameActivity == null)
                return;
        }
    };

    @Override
    public void initGameActivity(Context context)
    {
        gameActivity = (Activity)context;

        Chartboost.startWithAppId(gameActivity, ChartboostInfo.getAppId(), ChartboostInfo.getAppSignature());
        // Automatic lifecycle tracking is turned off because appLifeCallback forwards these events
        // by hand.
        Chartboost.setActivityCallbacks(false);
        Chartboost.setLoggingLevel(CBLogging.Level.ALL);

        // Runs after startWithAppId, so the SDK is already started when it receives this activity.
        Chartboost.onCreate(gameActivity);
        Chartboost.setActivityAttrs(gameActivity);
    }
}

/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk). Once started with the game's activity it
 * caches an interstitial or a rewarded video per location while the device has a network (and
 * fails to without one); showing one plays it through, with the delegate's calls in order, and
 * caches the next. Every delegate call comes later on the main looper.
 */
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

import standin.Device;

public class Chartboost {
    private static Activity sActivity;
    private static ChartboostDelegate sDelegate;
    private static final Set<String> sInterstitials = new HashSet<>();
    private static final Set<String> sRewardedVideos = new HashSet<>();

    public static void startWithAppId(Activity activity, String appId, String appSignature) {
        sActivity = activity;
        sInterstitials.clear();
        sRewardedVideos.clear();
        Device.later(() -> delegate().didInitialize());
    }

    public static void setActivityCallbacks(boolean enabled) {
    }

    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void onCreate(Activity activity) {
    }

    public static void setActivityAttrs(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        sDelegate = delegate;
    }

    private static ChartboostDelegate delegate() {
        return sDelegate != null ? sDelegate : new ChartboostDelegate() {
        };
    }

    /** Caches an ad for the location while the device has a network. */
    private static void cache(final Set<String> cached, final String location,
                              final Runnable onCached, Runnable onFailed) {
        if (sActivity == null) {
            return;
        }
        Device.load(sActivity, () -> {
            cached.add(location);
            onCached.run();
        }, onFailed);
    }

    /** Plays the cached ad of the location, if there is one. */
    private static void show(Set<String> cached, String location, Runnable play) {
        if (cached.remove(location)) {
            Device.later(play);
        }
    }

    public static void cacheInterstitial(final String location) {
        cache(sInterstitials, location, () -> delegate().didCacheInterstitial(location),
                () -> delegate().didFailToLoadInterstitial(location,
                        CBError.CBImpressionError.INTERNET_UNAVAILABLE));
    }

    public static boolean hasInterstitial(String location) {
        return sInterstitials.contains(location);
    }

    public static void showInterstitial(final String location) {
        show(sInterstitials, location, () -> {
            ChartboostDelegate delegate = delegate();
            if (!delegate.shouldDisplayInterstitial(location)) {
                return;
            }
            delegate.willDisplayInterstitial(location);
            delegate.didDisplayInterstitial(location);
            delegate.didCloseInterstitial(location);
            delegate.didDismissInterstitial(location);
            cacheInterstitial(location);
        });
    }

    public static void cacheRewardedVideo(final String location) {
        cache(sRewardedVideos, location, () -> delegate().didCacheRewardedVideo(location),
                () -> delegate().didFailToLoadRewardedVideo(location,
                        CBError.CBImpressionError.INTERNET_UNAVAILABLE));
    }

    public static boolean hasRewardedVideo(String location) {
        return sRewardedVideos.contains(location);
    }

    /** Plays the video to its end, which earns the reward, and then the player closes it. */
    public static void showRewardedVideo(final String location) {
        show(sRewardedVideos, location, () -> {
            ChartboostDelegate delegate = delegate();
            if (!delegate.shouldDisplayRewardedVideo(location)) {
                return;
            }
            delegate.willDisplayVideo(location);
            delegate.didDisplayRewardedVideo(location);
            delegate.didCompleteRewardedVideo(location, 1);
            delegate.didCloseRewardedVideo(location);
            delegate.didDismissRewardedVideo(location);
            cacheRewardedVideo(location);
        });
    }
}

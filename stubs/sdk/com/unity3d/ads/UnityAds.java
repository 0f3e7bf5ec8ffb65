/*
 * Stand-in for Unity Ads (com.unity3d.ads). initialize readies every placement when the device
 * has a network, and reports INITIALIZE_FAILED without one; show plays the ad through to
 * the viewer's finish state, COMPLETED unless a test sets another. The listener's calls come later
 * on the main looper.
 */
package com.unity3d.ads;

import android.app.Activity;

import standin.Device;

public class UnityAds {
    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED, SHOW_ERROR
    }

    /** How the viewer ends an ad that is shown: COMPLETED unless a test says otherwise. */
    public static FinishState sViewerFinish = FinishState.COMPLETED;
    private static IUnityAdsListener sListener;
    private static boolean sReady;
    private static boolean sDebugMode;

    public static void setListener(IUnityAdsListener listener) {
        sListener = listener;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static boolean getDebugMode() {
        return sDebugMode;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,
                                  boolean testMode) {
        sListener = listener;
        sReady = false;
        Device.load(activity, () -> sReady = true, () -> sListener.onUnityAdsError(
                UnityAdsError.INITIALIZE_FAILED, "no network for game " + gameId));
    }

    public static boolean isReady(String placementId) {
        return sReady;
    }

    public static void show(Activity activity, final String placementId) {
        final IUnityAdsListener listener = sListener;
        if (!sReady) {
            Device.later(() -> listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId));
            return;
        }
        System.out.println("UnityAds: " + placementId + " shown");
        final FinishState finish = sViewerFinish;
        Device.later(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, finish);
        });
    }
}

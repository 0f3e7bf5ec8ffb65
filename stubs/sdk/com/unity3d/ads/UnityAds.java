/*
 * Stand-in for Unity Ads (com.unity3d.ads). initialize readies every placement when the device
 * has a network, and reports INITIALIZE_FAILED without one; show plays the ad through to
 * COMPLETED. The listener's calls come later on the main looper.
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

    private static IUnityAdsListener sListener;
    private static boolean sReady;

    public static void setListener(IUnityAdsListener listener) {
        sListener = listener;
    }

    public static void setDebugMode(boolean debugMode) {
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
        Device.later(() -> {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        });
    }
}

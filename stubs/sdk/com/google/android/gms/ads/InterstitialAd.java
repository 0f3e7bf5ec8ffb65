/*
 * Stand-in for AdMob (com.google.android.gms.ads): see AdView for what the stand-in network does.
 */
package com.google.android.gms.ads;

import android.content.Context;

import standin.Device;

/**
 * Shown, the ad fires onAdOpened then onAdClosed at once; real AdMob waits for the player to close
 * it.
 */
public final class InterstitialAd {
    private final Context mContext;
    private AdListener mAdListener = new AdListener() {
    };
    private boolean mLoaded;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        Device.load(mContext, () -> {
            mLoaded = true;
            mAdListener.onAdLoaded();
        }, () -> mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** Shows the ad full screen; the player closes it. */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        System.out.println("AdMob: interstitial shown");
        Device.later(() -> {
            mAdListener.onAdOpened();
            mAdListener.onAdClosed();
        });
    }
}

/*
 * Stand-in for Facebook Audience Network (com.facebook.ads). An interstitial loads while the
 * device has a network and fails with NETWORK_ERROR without one; shown, it is displayed and then
 * dismissed by the player. The listener's calls come later on the main looper.
 */
package com.facebook.ads;

import android.content.Context;

import standin.Device;

public class InterstitialAd implements Ad {
    private final Context mContext;
    private InterstitialAdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context, String placementId) {
        mContext = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        Device.load(mContext, () -> {
            mLoaded = true;
            mListener.onAdLoaded(this);
        }, () -> mListener.onError(this, AdError.NETWORK_ERROR));
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public boolean show() {
        if (!mLoaded) {
            return false;
        }
        mLoaded = false;
        System.out.println("Facebook: interstitial shown");
        Device.later(() -> {
            mListener.onInterstitialDisplayed(this);
            mListener.onInterstitialDismissed(this);
        });
        return true;
    }

    public void destroy() {
        mLoaded = false;
    }
}

/*
 * Stand-in for AdMob (com.google.android.gms.ads): see AdView for what the stand-in network does.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import standin.Device;

public class RewardedVideoAd {
    private final Context mContext;
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public RewardedVideoAd(Context context) {
        mContext = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        Device.load(mContext, () -> {
            mLoaded = true;
            mListener.onRewardedVideoAdLoaded();
        }, () -> mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    /** Plays the video to its end, which earns the reward, and then the player closes it. */
    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        System.out.println("AdMob: rewarded video shown");
        Device.later(() -> {
            mListener.onRewardedVideoAdOpened();
            mListener.onRewardedVideoStarted();
            mListener.onRewarded(new RewardItem() {
            });
            mListener.onRewardedVideoCompleted();
            mListener.onRewardedVideoAdClosed();
        });
    }
}

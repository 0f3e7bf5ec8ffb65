/*
 * Stand-in for AdMob (com.google.android.gms.ads): see AdView for what the stand-in network does.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import standin.Device;

public class AdLoader {
    private static int sLoads = 0;
    private final Builder mBuilder;

    private AdLoader(Builder builder) {
        mBuilder = builder;
    }

    /**
     * Loads one native ad: a headline and a call to action, with no image or icon; every second
     * ad served carries a video.
     */
    public void loadAd(AdRequest request) {
        final Builder b = mBuilder;
        Device.load(b.mContext, () -> {
            b.mNativeListener.onUnifiedNativeAdLoaded(
                    new UnifiedNativeAd("Ad for " + b.mAdUnitId, "Install", sLoads++ % 2 == 1));
            b.mAdListener.onAdLoaded();
        }, () -> b.mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR));
    }

    public static class Builder {
        final Context mContext;
        final String mAdUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mNativeListener;
        AdListener mAdListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            mContext = context;
            mAdUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            mNativeListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

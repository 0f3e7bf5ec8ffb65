/*
 * Stand-in for AdMob (com.google.android.gms.ads): see AdView for what the stand-in network does.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a headline, call to action and video flag; getImages always returns an empty list and
 * getIcon null.
 */
public class UnifiedNativeAd extends NativeAd {
    private final String mHeadline;
    private final String mCallToAction;
    private final VideoController mVideoController;

    public UnifiedNativeAd(String headline, String callToAction, boolean hasVideo) {
        mHeadline = headline;
        mCallToAction = callToAction;
        mVideoController = new VideoController(hasVideo);
    }

    public VideoController getVideoController() {
        return mVideoController;
    }

    public List<NativeAd.Image> getImages() {
        return new ArrayList<>();
    }

    public String getHeadline() {
        return mHeadline;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    /** The stand-in's ad holds nothing to release. */
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}

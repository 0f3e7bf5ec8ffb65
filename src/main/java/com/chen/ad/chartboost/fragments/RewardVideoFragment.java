/*
 * Hosts a Chartboost rewarded video inside a fragment and reports whether the player earned the
 * reward. onCreateView builds an empty view once and starts caching a video for the "Game Screen"
 * location. showAD resets the reward flag, installs the delegate and plays the cached video, or
 * requests caching and returns false when none is ready. The delegate sets the flag on completion
 * and, when the video closes, calls hideAD and then passes the flag to watchVedioResultGetResult.
 */
package com.chen.ad.chartboost.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.chen.ad.common.AdFragmentInterface;
import com.chen.ad.common.GameAdFragment;

public class RewardVideoFragment extends GameAdFragment implements AdFragmentInterface
{
    private String location = "Game Screen";
    private View adView = null;
    /**
     * Per-impression reward flag: cleared in showAD, set only by didCompleteRewardedVideo, read
     * when the video closes.
     */
    private boolean bIsGetReward = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Reusing the existing view limits the cache request below to the first creation.
        if(adView != null)
            return adView;

        adView = new View(getActivity());

        Chartboost.cacheRewardedVideo(location);

        return adView;
    }

    @Override
    public boolean showAD(int nIndex)
    {
        // Reset before anything else so a reward from an earlier video cannot carry into this one,
        // even when this call returns false.
        bIsGetReward = false;

        if(!Chartboost.hasRewardedVideo(location))
        {
            // On a miss the load is requested again so a later showAD call can succeed; this call
            // still returns false and nothing is shown.
            Chartboost.cacheRewardedVideo(location);
            return false;
        }

        // Installing the delegate right before showing routes this video's completion and close
        // events to this fragment.
        Chartboost.setDelegate(delegate);
        Chartboost.showRewardedVideo(location);

        return true;
    }

    @Override
    public void hidADHandler()
    {
        // With the delegate detached, callbacks arriving after this point no longer change
        // bIsGetReward or report a result.
        Chartboost.setDelegate(null);
        // commitAllowingStateLoss lets the hide run even if the activity has already saved its
        // state.
        if (isVisible())
            getActivity().getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }
    /**
     * Only the rewarded-video completion and close callbacks act; the rest, including all
     * interstitial ones, only log, and the should methods return true.
     */
    public ChartboostDelegate delegate = new ChartboostDelegate() {

        @Override
        public boolean shouldRequestInterstitial(String s)
        {
            System.out.println("Should request interstitial at " + s + "?");
            return true;
        }

        @Override
        public boolean shouldDisplayInterstitial(String s)
        {
            System.out.println("Should display interstitial at " + s + "?");
            return true;
        }

        @Override
        public void didCacheInterstitial(String s)
        {
            System.out.println("Interstitial cached at " + s);
        }

        @Override
        public void didFailToLoadInterstitial(String s, CBError.CBImpressionError error)
        {
            System.out.println("Interstitial failed to load at " + s + " with error: " + error.name());
        }

        @Override
        public void willDisplayInterstitial(String location)
        {
            System.out.println("Will display interstitial at " + location);
        }

        @Override
        public void didDismissInterstitial(String s)
        {
            System.out.println("Interstitial dismissed at " + s);
        }

        @Override
        public void didCloseInterstitial(String s)
        {
            System.out.println("Interstitial closed at " + s);
        }

        @Override
        public void didClickInterstitial(String s)
        {
            System.out.println("Interstitial clicked at " + s);
        }

        @Override
        public void didDisplayInterstitial(String s)
        {
            System.out.println("Interstitial displayed at " + s);
        }

        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error)
        {
            System.out.println("Failed to record click " + ((uri == null)?"null":uri) + ", error: " + error.name());
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String location)
        {
            System.out.println("Should display rewarded video at " + location + "?");
            return true;
        }

        @Override
        public void didCacheRewardedVideo(String location)
        {
            System.out.println("Did cache rewarded video " + location);
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error)
        {
            System.out.println("Rewarded Video failed to load at " + location + " with error: " + error.name());
        }

        @Override
        public void didDismissRewardedVideo(String location)
        {
            System.out.println("Rewarded video dismissed at " + location);
        }

        @Override
        public void didCloseRewardedVideo(String location)
        {
            System.out.println("Rewarded video closed at " + location);

            // The fragment is hidden first, and the flag is read only when the result is reported.
            // Example: if no completion callback arrived before the close, false is passed; if one
            // did, true is passed.
            hideAD();
            watchVedioResultGetResult(bIsGetReward);
        }

        @Override
        public void didClickRewardedVideo(String location)
        {
            System.out.println("Rewarded video clicked at " + location);
        }

        @Override
        public void didCompleteRewardedVideo(String location, int reward)
        {
            System.out.println("Rewarded video completed at " + location + "for reward: " + reward);

            // The reward amount is only logged; the flag records just that the video completed.
            bIsGetReward = true;
        }

        @Override
        public void didDisplayRewardedVideo(String location)
        {
            System.out.println("Rewarded video displayed at " + location);
        }

        @Override
        public void willDisplayVideo(String location)
        {
            System.out.println("Will display video at " + location);
        }

        @Override
        public void didCacheInPlay(String location)
        {
            System.out.println("In Play loaded at " + location);
        }

        @Override
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError error)
        {
            System.out.println("In play failed to load at " + location + ", with error: " + error);
        }

        @Override
        public void didInitialize()
        {
            System.out.println("Chartboost SDK is initialized and ready!");
        }
    };
}

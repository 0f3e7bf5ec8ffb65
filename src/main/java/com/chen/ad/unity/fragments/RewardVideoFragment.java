/*
 * Plays a Unity Ads rewarded video and reports whether the player earned the reward. `showAD`
 * clears the reward flag, checks placement readiness and that the fragment is not already visible,
 * registers this fragment as the listener, starts the video and shows the fragment.
 * `onUnityAdsFinish` then sets the flag only for a completed view, passes it to
 * `watchVedioResultGetResult` and calls `hideAD`. The fragment's visibility acts as a busy marker
 * between those two steps.
 */
package com.chen.ad.unity.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chen.ad.common.GameAdFragment;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.monetization.placementcontent.ads.IShowAdListener;

public class RewardVideoFragment extends GameAdFragment implements IUnityAdsListener, IShowAdListener {
    private static int ordinal = 1;
    View adView = null;
    public String rewardedPlacementId = "rewardedVideo";
    /**
     * The flag is reset at the start of every `showAD`, so an earlier result cannot be reported
     * for a later video.
     */
    public boolean bIsHaveReward = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if(adView != null){
            return adView;
        }
        adView = new View(getActivity());
        return adView;
    }

    @Override
    public boolean showAD(int nIndex) {
        bIsHaveReward = false;
        // The flag is cleared before this check, so a failed attempt still leaves it false.
        if(!UnityAds.isReady(rewardedPlacementId)){
            return false;
        }
        // The fragment is shown below once a video starts, so a second `showAD` during playback
        // returns false until the fragment is hidden again.
        if(isVisible()){
            return false;
        }
        // This replaces any Unity Ads listener registered before, such as the interstitial
        // fragment's.
        UnityAds.setListener(this);
        UnityAds.show(getActivity(), rewardedPlacementId);
        // The fragment is shown only after `show` is called, which turns on the visibility guard
        // above for the rest of the playback.
        getActivity().getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        return true;
    }

    @Override
    public void hidADHandler() {
        if(isVisible()){
            getActivity().getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onUnityAdsReady(String s) {
        System.out.println("Unityad:onUnityAdsReady:s="+s);
    }

    @Override
    public void onUnityAdsStart(String s) {
        System.out.println("Unityad:onUnityAdsStart:s="+s);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        System.out.println("Unityad:onUnityAdsFinish:s="+s);
        // Only `COMPLETED` grants the reward. For example, a `SKIPPED` finish leaves the flag
        // false, and `watchVedioResultGetResult(false)` is reported.
        if(finishState.equals(UnityAds.FinishState.COMPLETED)){
            bIsHaveReward = true;
        }
        // The result is reported once for each finish callback, before `hideAD` runs.
        watchVedioResultGetResult(bIsHaveReward);
        hideAD();
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        // Errors are only logged; no result is reported and the fragment is not hidden here.
        System.out.println("Unityad:onUnityAdsError:s="+s);
    }

    /**
     * The `IShowAdListener` callbacks only log; the reward decision comes only from
     * `onUnityAdsFinish`.
     */
    @Override
    public void onAdFinished(String s, UnityAds.FinishState finishState) {
        System.out.println("Unityad:onAdFinished:s="+s);
    }

    @Override
    public void onAdStarted(String s) {
        System.out.println("Unityad:onAdStarted:s="+s);
    }
}

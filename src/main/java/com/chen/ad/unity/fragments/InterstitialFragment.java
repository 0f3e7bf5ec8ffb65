/*
 * Shows a Unity Ads interstitial from a fragment whose own view is only an empty placeholder
 * `View`. `showAD` checks that the placement is ready, registers this fragment as the Unity Ads
 * listener, and then shows the ad. The listener callbacks only log. `hidADHandler` hides the
 * fragment when it is visible.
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

public class InterstitialFragment extends GameAdFragment implements IUnityAdsListener {
    /**
     * The placeholder is created once and reused, so repeated `onCreateView` calls return the same
     * empty `View`.
     */
    View adView = null;
    /**
     * Used by both `isReady` and `show`, so changing it before `showAD` changes which placement is
     * checked and shown.
     */
    public String interstitialPlacementId = "video";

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

        // `nIndex` is ignored. When the placement is not ready, this returns false before any
        // listener is registered.
        if(!UnityAds.isReady(interstitialPlacementId)){
            return false;
        }
        // `setListener` on the static `UnityAds` replaces the listener that was registered before.
        // Callbacks go to whichever fragment called `showAD` last.
        UnityAds.setListener(this);
        UnityAds.show(getActivity(), interstitialPlacementId);

        return true;
    }

    @Override
    public void hidADHandler() {
        // The visibility check keeps a second call from committing another hide.
        // `commitAllowingStateLoss` lets the hide run even after the activity state was saved.
        if(isVisible()){
            getActivity().getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean getIsCanShow() {
        // This always says the ad can be shown; the real readiness check happens in `showAD`.
        return true;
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
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
        System.out.println("Unityad:onUnityAdsError:s="+s);
    }
}

/*
 * Keeps one Facebook interstitial loaded behind an empty placeholder view and shows it when asked.
 * onCreateView builds the ad and its listener once, creates a Handler on the main looper and
 * schedules the first load 100 ms later. Each load goes through loadDelayTime, which posts
 * MSG_LOAD_AD; LoadADCallBack then calls loadAd. A failed load is retried after 20 s, and a
 * dismissed ad hides the fragment and queues the next load after 100 ms. showAD shows only an ad
 * that has finished loading, and onDestroy releases the ad.
 */
package com.chen.ad.facebook.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chen.ad.common.GameAdFragment;
import com.chen.ad.facebook.FacebookInfo;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialFragment extends GameAdFragment {
    protected static final int MSG_LOAD_AD = 1000;
    Handler mChildThreadHandler;

    private InterstitialAd interstitialAd;
    View adView = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A second onCreateView returns the cached view, so there is still one ad, one listener
        // and one chain of scheduled loads.
        if(adView != null){
            return adView;
        }
        adView = new View(getActivity());

        interstitialAd = new InterstitialAd(getActivity(), FacebookInfo.getPlacementID());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                System.out.println("FacebookInterstitial:onAdLoaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                System.out.println("FacebookInterstitial:onError:" + adError.getErrorMessage());
                // 20 * 1000 ms is 20 s, so each error schedules one more attempt 20 s later.
                loadDelayTime(20 * 1000);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                System.out.println("FacebookInterstitial:onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                System.out.println("FacebookInterstitial:onInterstitialDismissed");
                // Once the ad is closed, the fragment is hidden and a new ad is requested, so a
                // later showAD can find one that is loaded.
                hideAD();
                loadDelayTime(100);
            }
        });

        // The Handler must exist before loadDelayTime runs. It is created before the first load is
        // scheduled, and the listener only fires after a load has started.
        mChildThreadHandler = new Handler(Looper.getMainLooper(), new LoadADCallBack());
        loadDelayTime(100);
        return adView;
    }

    protected void loadDelayTime(long delayTime) {
        // The delay is in milliseconds. The message carries no data, and LoadADCallBack loads on
        // any message it receives.
        mChildThreadHandler.sendEmptyMessageDelayed(MSG_LOAD_AD, delayTime);
    }

    class LoadADCallBack implements Handler.Callback{
        @Override
        public boolean handleMessage(Message msg) {
            interstitialAd.loadAd();
            // Returning false also passes the message to the Handler's own handleMessage, which
            // does nothing here.
            return false;
        }
    }

    @Override
    public boolean showAD(int scene) {
        // Before onCreateView, or while no ad is loaded, the fragment is hidden and false tells
        // the caller that nothing showed.
        if(interstitialAd == null || !interstitialAd.isAdLoaded()){
            hideAD();
            return false;
        }
        interstitialAd.show();
        // commitAllowingStateLoss lets the transaction commit even after the activity has saved
        // its state.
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
    public boolean getIsCanShow() {
        // Always true; the real check of whether an ad can show is in showAD.
        return true;
    }

    @Override
    public void onDestroy() {
        if(interstitialAd != null){
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}

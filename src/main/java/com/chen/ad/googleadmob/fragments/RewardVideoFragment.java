/*
 * Wraps the AdMob rewarded video singleton in a game fragment. onCreateView sets up the ad and a
 * main-looper handler that loads after a short delay. showAD plays the ad only if it is already
 * loaded; otherwise it schedules a retry. Listener callbacks set bIsGetReward, and when the ad
 * closes they report that flag to the game and load the next ad.
 */
package com.chen.ad.googleadmob.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chen.ad.common.GameAdFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardVideoFragment extends GameAdFragment implements RewardedVideoAdListener
{

    protected static final int MSG_LOAD_READWARD_AD = 1000;
    Handler mChildThreadHandler;

    private RewardedVideoAd rewardedVideoAd;

    private String unitID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Empty placeholder view, created once; the video itself is shown by the SDK, not inside this
     * view.
     */
    View addView = null;
    /**
     * Cleared at each showAD call and set by onRewarded, so it reflects only the most recent
     * showing.
     */
    protected boolean bIsGetReward = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle bundle) {
        if(addView != null)
        {
            return addView;
        }
        addView = new View(getActivity());
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // Despite the field name, this handler uses the main looper, so loadAD runs on the UI
        // thread.
        mChildThreadHandler = new Handler(Looper.getMainLooper(), new LoadADCallBack());

        loadDelayTime(100);
        return addView;
    }

    protected void loadDelayTime(long l)
    {
        mChildThreadHandler.sendEmptyMessageDelayed(MSG_LOAD_READWARD_AD, l);
    }

    class LoadADCallBack implements Handler.Callback{
        @Override
        public boolean handleMessage(Message message) {
            loadAD();
            return false;
        }
    }

    protected void loadAD() {
        // Skips the request when an ad is already loaded, so repeated timers do not replace a
        // ready ad.
        if(!rewardedVideoAd.isLoaded())
        {
            rewardedVideoAd.loadAd(unitID,
                    new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        System.out.println("onRewardedVideoAdLoaded");
    }

    @Override
    public void onRewardedVideoAdOpened() {
        System.out.println("onRewardedVideoAdOpened");
    }

    @Override
    public void onRewardedVideoStarted() {
        System.out.println("onRewardedVideoStarted");
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Queues the next load 100 ms after close, before reporting the result and hiding the
        // fragment.
        loadDelayTime(100);

        // Reports whether onRewarded fired during this showing.
        watchVedioResultGetResult(bIsGetReward);
        hideAD();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        System.out.println("onRewarded");
        bIsGetReward = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        System.out.println("onRewardedVideoAdLeftApplication");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        System.out.println("onRewardedVideoAdFailedToLoad");
    }

    @Override
    public void onRewardedVideoCompleted() {
        System.out.println("onRewardedVideoCompleted");

    }

    @Override
    public boolean showAD(int nPlaceID) {
        bIsGetReward = false;
        if(!rewardedVideoAd.isLoaded())
        {
            // When no ad is ready, schedules another load attempt in 5 s and reports failure. The
            // caller must call again later to show.
            loadDelayTime(5000);
            return false;
        }
        rewardedVideoAd.show();
        return true;
    }

    @Override
    public void hidADHandler() {
        if(isVisible() == false)
        {
            return ;
        }
        getActivity().getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }
}

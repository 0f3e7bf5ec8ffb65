/*
 * Hosts one AdMob smart banner pinned to the bottom of a full-width relative layout, and loads it
 * through a Handler bound to the main looper. onCreateView builds the view and layout once and
 * schedules the first load 100 ms later. A successful load sets the can-show flag, while a failed
 * load clears it and retries after 30 seconds. showAD and hidADHandler toggle the fragment's
 * visibility with fragment transactions, and the lifecycle callbacks forward pause, resume and
 * destroy to the ad view.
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
import android.widget.RelativeLayout;

import com.chen.ad.common.GameAdFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerFragment extends GameAdFragment {
    AdView mAdView = null;
    String unitID = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
    RelativeLayout adBgLayout = null;
    boolean bIsCanShow =false;
    public int nViewX = 0;
    public int nViewY = 0;
    public int nViewWidth = 0;
    public int nViewHeight =0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // When the view is recreated, the existing layout is returned so the ad view is not built,
        // and no new load cycle is started.
        if(mAdView!=null)
        {
            return adBgLayout;
        }
        mAdView = new AdView(getActivity());
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(unitID);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                System.out.println("BannerFragment:onAdLoaded");
                bIsCanShow =true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                System.out.println("BannerFragment:onAdFailedToLoad");
                bIsCanShow = false;
                // The retry is posted through the handler, so the next load request always runs on
                // the main looper, here 30000 ms after the failure.
                reloadDelayTime(30 * 1000);
            }

            @Override
            public void onAdOpened() {
                System.out.println("BannerFragment:onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                System.out.println("BannerFragment:onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                System.out.println("BannerFragment:onAdClosed");
            }
        });

        adBgLayout = new RelativeLayout(getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adBgLayout.setLayoutParams(params);
        adBgLayout.addView(mAdView);

        // The handler must exist before reloadDelayTime runs, because that method posts to it;
        // creating it here ties every load to the main thread.
        mChildThreadHandler = new Handler(Looper.getMainLooper(), new LoadADCallBack());
        reloadDelayTime(100);
        return adBgLayout;
    }

    Handler mChildThreadHandler;
    class LoadADCallBack implements Handler.Callback{
        @Override
        public boolean handleMessage(Message msg) {
            reload();
            return false;
        }
    }

    public void reloadDelayTime(int delayTime)
    {
        // The callback does not inspect the message code and reloads for any message it receives;
        // the delay is in milliseconds.
        mChildThreadHandler.sendEmptyMessageDelayed(1000, delayTime);
    }

    public void reload()
    {
        // Each reload builds a new request tagged with a test device id and loads it into the same
        // ad view.
        AdRequest request = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(request);
    }

    @Override
    public boolean showAD(int scene) {
        // A null ad view means onCreateView has not run yet, so the fragment is hidden and failure
        // is reported.
        if(mAdView == null)
        {
            hideAD();
            return false;
        }
        upViewInfo();
        if(isHidden())
        {
            // commitAllowingStateLoss lets the show transaction commit even after the activity has
            // saved its state.
            getActivity().getFragmentManager().beginTransaction().show(BannerFragment.this).commitAllowingStateLoss();
        }
        return true;
    }

    @Override
    public void setViewInfo(int x,int y,int width,int height)
    {
        nViewX = x;
        nViewY = y;
        nViewWidth = width;
        nViewHeight = height;
        upViewInfo();
    }
    public void upViewInfo()
    {
        if(mAdView == null || nViewWidth==0 || nViewHeight==0){
            return;
        }
    }

    @Override
    public void hidADHandler() {
        if(isVisible()){
            getActivity().getFragmentManager().beginTransaction().hide(BannerFragment.this).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean getIsCanShow() {
        return bIsCanShow;
    }

    @Override
    public float getAdViewHeight() {
        // Returns the laid-out height in pixels, which is 0 before the view exists or before the
        // first layout pass.
        if(mAdView == null)
        {
            return 0;
        }
        return mAdView.getHeight();
    }

    @Override
    public void onPause() {
        if(mAdView!=null){
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mAdView!=null){
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Pending reload messages are removed before the view is destroyed, so a delayed load
        // cannot reach a destroyed ad view.
        if(mAdView!=null){
            mChildThreadHandler.removeCallbacksAndMessages(null);
            mAdView.destroy();
        }
        super.onDestroy();
    }
}

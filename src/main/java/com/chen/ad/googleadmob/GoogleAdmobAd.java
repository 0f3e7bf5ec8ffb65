package com.chen.ad.googleadmob;

import android.content.Context;

import com.chen.ad.common.AdFragmentInterface;
import com.chen.ad.common.GameAdListener;
import com.chen.ad.googleadmob.fragments.BannerFragment;
import com.chen.ad.googleadmob.fragments.InterstitialFragment;
import com.chen.ad.googleadmob.fragments.NativeAdFragment;
import com.chen.ad.googleadmob.fragments.RewardVideoFragment;

public class GoogleAdmobAd extends GameAdListener {
    @Override
    public void initApplication(Context app) {
    }

    @Override
    public void initGameActivity(Context app) {
    }

    @Override
    public AdFragmentInterface createADFragment(int type) {
        // 1 = banner, 3 = interstitial, 5 = rewarded video, 6 = native
        switch (type){
            case 1:
                return new BannerFragment();
            case 3:
                return new InterstitialFragment();
            case 5:
                return new RewardVideoFragment();
            case 6:
                return new NativeAdFragment();
            default:
                return null;
        }
    }

    @Override
    public boolean getIsCanShow(int type) {
        return true;
    }
}

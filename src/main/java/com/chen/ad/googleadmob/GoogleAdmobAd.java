/*
 * Maps an ad-type code to a newly built AdMob fragment for banner, interstitial, rewarded-video or
 * native ads. The application and activity setup hooks do nothing, and every type reports that it
 * can be shown.
 */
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
        // Each call creates a fresh fragment instance. An unrecognised type returns null, so
        // callers must check the result before using it.
        switch (type){
            case AD_STYPE_BANNER:
                return new BannerFragment();
            case AD_STYPE_INTERSTITIAL:
                return new InterstitialFragment();
            case AD_STYPE_REWARDED:
                return new RewardVideoFragment();
            case AD_STYPE_NATIVE:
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

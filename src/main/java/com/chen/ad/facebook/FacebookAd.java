/*
 * Connects the Facebook Audience Network SDK to the game's ad framework. The SDK is set up when
 * the application starts, and only interstitial ads are supported, which both the fragment factory
 * and the show check reflect.
 */
package com.chen.ad.facebook;

import android.app.Application;
import android.content.Context;

import com.chen.ad.common.AdFragmentInterface;
import com.chen.ad.common.GameAdListener;
import com.chen.ad.facebook.fragments.InterstitialFragment;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdListener;
import com.facebook.samples.ads.debugsettings.DebugSettings;

public class FacebookAd extends GameAdListener {
    NativeAdListener mNativeAdListener;
    @Override
    public void showResult(boolean isSucess) {

    }

    @Override
    public void initApplication(Context context) {
        AudienceNetworkAds.initialize(context);
        // The context must be an Application, or this cast throws ClassCastException.
        DebugSettings.initialize((Application) context);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
    }

    @Override
    public void initGameActivity(Context context) {
    }

    @Override
    public AdFragmentInterface createADFragment(int nAdType) {
        AdFragmentInterface adFragmentInterface = null;
        // Any type other than interstitial yields null, matching getIsCanShow, which is true only
        // for interstitial.
        switch (nAdType) {
            case AD_STYPE_INTERSTITIAL:{
                adFragmentInterface = new InterstitialFragment();
                break;
            }

            default:
                break;
        }
        return adFragmentInterface;
    }

    @Override
    public boolean getIsCanShow(int nAdtype) {
        return nAdtype == AD_STYPE_INTERSTITIAL;
    }
}

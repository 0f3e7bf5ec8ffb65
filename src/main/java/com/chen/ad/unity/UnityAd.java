/*
 * Acts as the Unity Ads provider for the game's ad layer. It creates an interstitial or rewarded
 * fragment for the requested ad type and initializes the Unity Ads SDK against the game's
 * activity. It always reports that ads can be shown. Its listener only logs SDK events.
 */
package com.chen.ad.unity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.chen.ad.common.AdFragmentInterface;
import com.chen.ad.common.GameAdListener;
import com.chen.ad.unity.fragments.InterstitialFragment;
import com.chen.ad.unity.fragments.RewardVideoFragment;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.core.webview.WebView;

public class UnityAd extends GameAdListener{

    @Override
    public AdFragmentInterface createADFragment(int nAdType) {

        if(nAdType == AD_STYPE_INTERSTITIAL)
        {
            return  new InterstitialFragment();
        }
        else if(nAdType == AD_STYPE_REWARDED)
        {
            return new RewardVideoFragment();
        }
        // Any type other than interstitial or rewarded yields null, so callers must handle the
        // missing fragment.
        return null;
    }

    @Override
    public void initGameActivity(Context context) {
        mActivity = (Activity) context;
        UnityAds.setListener(unityAdsListener);
        // Debug mode follows whether the app is built debuggable.
        boolean bIsDebug = (mActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        UnityAds.setDebugMode(bIsDebug);
        // setWebContentsDebuggingEnabled exists only from API 19 (KitKat), hence the version
        // check.
        if (bIsDebug && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            WebView.setWebContentsDebuggingEnabled(true);

        // The final false disables test mode. The listener is passed here as well as through
        // setListener.
        UnityAds.initialize(mActivity, UnityInfo.getGameID(), unityAdsListener,false);
    }

    protected Activity mActivity;
    @Override
    public boolean getIsCanShow( int nAdType)
    {
        // Returns true for every ad type, without checking whether an ad is ready.
        return true;
    }

    @Override
    public void initApplication(Context context) {

    }

    IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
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
    };
}

/*
 * Manages one AdMob interstitial per configured unit id, indexed the same as the id array, behind
 * an invisible placeholder view that lets the fragment be shown and hidden. onCreateView builds
 * the ads once, then, after 100 ms, posts staggered load messages (one per index) to a Handler on
 * the main looper. Each ad's listener carries its own index, so closing an ad reloads that slot
 * after 100 ms and a load failure retries it after 20 seconds. showAD treats the scene number as
 * the ad index and shows that ad only if it has finished loading.
 */
package com.chen.ad.googleadmob.fragments;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chen.ad.common.AdConfigInfo;
import com.chen.ad.common.GameAdFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialFragment extends GameAdFragment {

    /**
     * The length of the shared unit-id array fixes how many ads are created and how many load
     * messages are posted.
     */
    private  String [] unitId = AdConfigInfo.mGoogleAdmobInfo_Interstitial_unitIDs;
    private InterstitialAd[] interstitialAds;
    View addView = null;
    int nFaileCount = 0;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // The ad array and handler are built only on the first view creation; later calls return
        // the same placeholder.
        if(addView != null){
            return addView;
        }

        addView = new View(getActivity());

        intAD();

        // The handler is created after intAD but before any load is posted, because both send
        // methods dereference it.
        mChildThreadHandler = new Handler(Looper.getMainLooper(),new LoadADCallBack());
        sendLoadAllADDelaytime(100);

        return addView;
    }

    Handler mChildThreadHandler;
    protected static final int MSG_LOAD_ALL_AD = 1000;
    protected static final int MSG_LOAD_AD = 1001;
    class LoadADCallBack implements Handler.Callback{
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what)
            {
                case MSG_LOAD_ALL_AD:
                    loadAllAD();
                    break;
                case MSG_LOAD_AD:
                {
                    // arg1 holds the ad index stored by sendLoadADDelaytime.
                    int nAdIndex = msg.arg1;
                    loadAD(nAdIndex);
                    break;
                }
            }


            return false;
        }
    }

    protected void sendLoadAllADDelaytime(long delayTme){
        mChildThreadHandler.sendEmptyMessageDelayed(MSG_LOAD_ALL_AD,delayTme);
    }

    protected void sendLoadADDelaytime(int nADIndex,long delayTme){
        Message msg = mChildThreadHandler.obtainMessage();
        msg.what = MSG_LOAD_AD;
        msg.arg1 = nADIndex;
        mChildThreadHandler.sendMessageDelayed(msg,delayTme);
    }
    protected void intAD()
    {
        interstitialAds = new InterstitialAd[unitId.length];

        for(int i=0;i<unitId.length;i++)
        {
            InterstitialAd ad = new InterstitialAd(getActivity());
            ad.setAdUnitId(unitId[i]);
            // The listener keeps index i in mIndex, so its callbacks know which slot to reload.
            ad.setAdListener(new MyAListener(i){
                @Override
                public void onAdClosed() {
                    hideAD();
                    sendLoadADDelaytime(mIndex,100);
                }

                @Override
                public void onAdFailedToLoad(int i){
                    sendLoadADDelaytime(mIndex,20 * 1000);
                }
            }) ;

            interstitialAds[i] = ad;

        }
    }

    public class MyAListener extends AdListener{
        public int mIndex;
        public MyAListener(int nIndex){
            super();
            mIndex = nIndex;
        }
    }

    protected void loadAllAD()
    {
        for(int i=0;i<unitId.length;i++)
        {
            // Loads are spaced one second apart: with three ids, indices 0, 1 and 2 start loading
            // at 0, 1000 and 2000 ms.
            sendLoadADDelaytime(i,i*1000);
        }
    }
    protected void loadAD(int nad_index) {

        // Indexes outside the array are ignored, so a stray message loads nothing.
        if(nad_index < 0 || nad_index >= interstitialAds.length) {
            return;
        }
        AdRequest.Builder builderReq = new AdRequest.Builder();
        AdRequest Req = builderReq.build();
        interstitialAds[nad_index].loadAd(Req);

    }


    @Override
    public boolean showAD(int scene) {
        int nADIndex = scene;
        // Negative scenes fall back to the first ad. For example, with three ids scene -1 tries ad
        // 0, while scene 5 hides the fragment and returns false.
        if(nADIndex<0){
            nADIndex = 0;
        }
        if(nADIndex < 0 || nADIndex >= unitId.length){
            hideAD();
            return false;
        }
        InterstitialAd ad = interstitialAds[nADIndex];
        if(ad != null ){
            // Only a loaded ad is shown. Otherwise the fragment is hidden and false is returned,
            // and any pending reload for that slot still runs later.
            if(ad.isLoaded()){
                ad.show();
                FragmentTransaction trams = getActivity().getFragmentManager().beginTransaction();
                trams.show(this).commitAllowingStateLoss();
                return true;
            }
        }

        hideAD();
        return false;

    }
    @Override
    public void hidADHandler() {
        if(isVisible()){
            FragmentTransaction trams = getActivity().getFragmentManager().beginTransaction();
            trams.hide(InterstitialFragment.this).commitAllowingStateLoss();
        }
    }

    @Override
    public boolean getIsCanShow() {
        return true;
    }
}

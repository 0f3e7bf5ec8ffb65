/*
 * Hosts an AdMob unified native ad inside a game fragment and places it at a position and size the
 * game supplies. onCreateView inflates the ad layout once and schedules a load on the inherited
 * mHandlerThread looper. refreshAd builds and starts the AdLoader on that thread, and each loaded
 * ad is posted to the main looper, where populateUnifiedNativeAdView fills the views. setViewInfo
 * and showAD both reapply the stored geometry through upViewInfo, and hidADHandler requests a
 * fresh ad each time the ad is hidden.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Cybetix.Shooter.Classic.Pop.R;
import com.chen.ad.common.GameAdFragment;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

public class NativeAdFragment extends GameAdFragment {
    /**
     * What value is sent to mChildThreadHandler to trigger refreshAd; LoadADCallBack ignores the
     * message contents.
     */
    protected static final int MSG_LOAD_NATIVE_AD = 1000;
    Handler mChildThreadHandler;

    private String  sUnitID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Created once and reused across onCreateView calls, so each later ad is bound into the same
     * view.
     */
    UnifiedNativeAdView adView = null;
    /**
     * The ad currently bound to adView, kept so it can be destroyed when a newer ad replaces it.
     */
    UnifiedNativeAd mNativeAd = null;
    RelativeLayout bgLayout= null;
    /**
     * Set to true on the first successful load and never cleared here, so getIsCanShow stays true
     * from then on.
     */
    boolean bIsLoading = false;


    /**
     * Geometry in pixels that upViewInfo applies: nViewX and nViewY go to setX and setY, and width
     * and height go to the layout params.
     */
    public int nViewX = 0;
    public int nViewY = 0;
    public int nViewWidth = 0;
    public int nViewHeight = 0;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle bundle) {
        // A second onCreateView returns the existing view, so it neither inflates again nor
        // schedules another load.
        if(adView != null)
        {
            return adView;
        }
        bgLayout = new RelativeLayout(getActivity());
        adView = (UnifiedNativeAdView) inflater.inflate(R.layout.google_admob_ad_unified, container, false);

        // Runs refreshAd on the inherited mHandlerThread's looper, so building the request stays
        // off the UI thread.
        mChildThreadHandler = new Handler(mHandlerThread.getLooper(), new LoadADCallBack());
        loadADDelayTime(100);
        return adView;
    }

    protected void loadADDelayTime(long l)
    {
        mChildThreadHandler.sendEmptyMessageDelayed(MSG_LOAD_NATIVE_AD, l);
    }
    class LoadADCallBack implements Handler.Callback{
        @Override
        public boolean handleMessage(Message message) {

            refreshAd();
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    }

    private void refreshAd() {
        // The fragment may already be detached when the delayed message runs, and the builder
        // needs an Activity context.
        if(getActivity() == null)
        {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(getActivity(), sUnitID);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
                        // The loaded callback is not assumed to be on the UI thread, so view
                        // population is posted to the main looper.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                populateUnifiedNativeAdView(unifiedNativeAd,adView);
                            }
                        });
                    }
                });


        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        // A failed load calls refreshAd again right away, with no delay and no retry limit.
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                refreshAd();
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                bIsLoading = true;
            }

            @Override
            public void onAdClosed() {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }




    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd,
                                             UnifiedNativeAdView adView) {

        // Reapplies the current geometry before new content is shown, in case setViewInfo ran
        // while no ad was bound.
        upViewInfo();

        VideoController vc = nativeAd.getVideoController();
        // Lifecycle callback only forwards onVideoEnd to the default implementation.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

        // Apps can check the VideoController's hasVideoContent property to determine if the
        // NativeAd has a video asset.
        if (vc.hasVideoContent()) {
            // Exactly one of the media view and the image view is visible: video ads use the
            // MediaView, and all others use the first image.
            adView.setMediaView(mediaView);
            mediaView.setVisibility(View.VISIBLE);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mainImageView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);

            List<NativeAd.Image> images = nativeAd.getImages();
            // An ad with no images leaves whatever drawable the image view already had.
            if(!images.isEmpty())
            {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Body, price and store are not shown; hide their views if the layout has them.
        if(adView.getBodyView() != null)
        {
            adView.getBodyView().setVisibility(View.GONE);
        }

        if(adView.getPriceView() != null)
        {
            adView.getPriceView().setVisibility(View.GONE);
        }

        if(adView.getStoreView() != null)
        {
            adView.getStoreView().setVisibility(View.GONE);
        }

        // The icon is optional, so its view is hidden when the ad has none and shown again when a
        // later ad has one.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Destroys the previous ad before replacing it, so only one UnifiedNativeAd is held at a
        // time.
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
        mNativeAd = nativeAd;
        // Binding comes last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }


    @Override
    public boolean getIsCanShow()
    {
        return bIsLoading;
    }

    @Override
    public boolean showAD(int nPlaceID) {
        upViewInfo();

        // commitAllowingStateLoss lets the show go ahead even after the activity has saved its
        // state, where commit would throw.
        getActivity().getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
        return true;
    }

    @Override
    public void  setViewInfo(int x, int y, int width, int height)
    {
        nViewX = x;
        nViewY = y;
        nViewWidth = width;
        nViewHeight = height;
        upViewInfo();
    }

    /**
     * Moves the ad view to the stored coordinates and sizes it. For example, setViewInfo(10, 20,
     * 300, 250) places it at (10, 20) at 300×250 px. A view that has no layout params yet gets new
     * ones built from the width and height.
     */
    public void upViewInfo()
    {
        if(adView == null)
        {
            return;
        }
        adView.setX(nViewX);
        adView.setY(nViewY);

        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
        if(layoutParams == null)
        {
            layoutParams = new ViewGroup.LayoutParams(nViewWidth, nViewHeight);
        }
        else
        {
            layoutParams.height = nViewHeight;
            layoutParams.width = nViewWidth;
        }
        adView.setLayoutParams(layoutParams);
    }

    @Override
    public void hidADHandler() {
        // Starts loading the next ad before checking visibility, so even a hide call on an already
        // hidden fragment triggers a new request.
        refreshAd();

        if(isVisible() == false)
        {
            return;
        }
        getActivity().getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
    }

}

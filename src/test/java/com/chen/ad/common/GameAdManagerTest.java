/*
 * Robolectric tests that drive the ad layer the way the game does, through JniAdAbout.showAD and
 * hideAD. After each call the main looper runs, so fragment transactions and ad callbacks
 * complete. Each test starts the app afresh with GameStart.start. Results are read from
 * ShadowJniAdAbout's fields, from GameAdManager's fragment map and from the activity's window
 * flags. When one network's ad is used up, the next request falls through to another network.
 */
package com.chen.ad.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.Cybetix.Shooter.Classic.Pop.R;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameStart;
import org.cocos2dx.game.ShadowJniAdAbout;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GameAdManagerTest {
    private AppActivity activity;

    /**
     * The key is the network number and the ad type joined by an underscore, as these tests use
     * it. For example, "1_1" is the first network's banner and "4_5" is Unity's rewarded video.
     */
    private Fragment fragment(String key) {
        return GameAdManager.getIntance().gMapAdFragments.get(key).getFragment();
    }

    /**
     * A zero idle runs only the work already due on the main looper, so what showAD posted has
     * completed before the asserts.
     */
    private void show(int adType) {
        JniAdAbout.getIntance().showAD(adType);
        GameStart.idle(Duration.ZERO);
    }

    /**
     * The waiting overlay makes the whole window untouchable, and the tests detect it through
     * FLAG_NOT_TOUCHABLE.
     */
    private boolean touchesBlocked() {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0;
    }

    @Test
    public void rewardedVideoOfTheFirstNetworkWithOneRewardsTheGame() {
        activity = GameStart.start();
        show(AdListenerInterface.AD_STYPE_REWARDED);
        // AdMob's video played to its end: the reward reached the game, the overlay went.
        assertEquals(Integer.valueOf(1), ShadowJniAdAbout.lastRewardResult);
        assertEquals(View.GONE, GameAdManager.getIntance().progressLayout.getVisibility());
        assertFalse(touchesBlocked());

        // AdMob's next video is not loaded yet; 5 is no network; Unity (4) has one.
        ShadowJniAdAbout.lastRewardResult = null;
        // output captures what is printed during the call and during the 100 ms idle it adds
        // afterwards, which is when Unity's message appears.
        String out = GameStart.output(() -> JniAdAbout.getIntance().showAD(5));
        assertTrue(out.contains("UnityAds: rewardedVideo shown"));
        assertEquals(Integer.valueOf(1), ShadowJniAdAbout.lastRewardResult);
    }

    @Test
    public void rewardedVideoSkippedOnUnityGivesNoRewardAndHides() {
        activity = GameStart.start();
        // The first call uses AdMob's only loaded video, so the next rewarded request goes to
        // Unity.
        show(AdListenerInterface.AD_STYPE_REWARDED);
        ShadowJniAdAbout.lastRewardResult = null;
        // The finish state is static, so the finally block puts COMPLETED back for later tests
        // even if the show throws.
        UnityAds.sViewerFinish = UnityAds.FinishState.SKIPPED;
        try {
            show(AdListenerInterface.AD_STYPE_REWARDED);
        } finally {
            UnityAds.sViewerFinish = UnityAds.FinishState.COMPLETED;
        }
        // A skipped video reports -1 to the game, and the Unity rewarded fragment ends up hidden.
        assertEquals(Integer.valueOf(-1), ShadowJniAdAbout.lastRewardResult);
        assertFalse(fragment("4_5").isVisible());
    }

    @Test
    public void rewardedVideoWithoutANetworkTriesThreeTimesThenSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the device reports no connection from the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity = GameStart.start();

        show(AdListenerInterface.AD_STYPE_REWARDED);
        assertEquals(View.VISIBLE, GameAdManager.getIntance().progressLayout.getVisibility());
        assertTrue(touchesBlocked());
        // No dialog after 3.9 s, but one after 4.1 s, so the app gives up somewhere between those
        // two times after the request.
        GameStart.idle(Duration.ofMillis(3900));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        GameStart.idle(Duration.ofMillis(200));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.net_disconnect_content),
                shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, GameAdManager.getIntance().progressLayout.getVisibility());
        assertFalse(touchesBlocked());
        // Null rather than -1: giving up for lack of a network reports no reward result to the
        // game at all.
        assertNull(ShadowJniAdAbout.lastRewardResult);
    }

    @Test
    public void interstitialOfTheFirstNetworkWithOneShowsAndHidesWhenClosed() {
        activity = GameStart.start();
        show(AdListenerInterface.AD_STYPE_INTERSTITIAL);
        // The fragment is already hidden again: the ad showed and closed within the same idle.
        assertFalse(fragment("1_3").isVisible());

        // AdMob showed its one and the next is not loaded yet: Facebook (2) shows it.
        String out = GameStart.output(() -> show(AdListenerInterface.AD_STYPE_INTERSTITIAL));
        assertTrue(out.contains("Facebook: interstitial shown"));
        assertFalse(fragment("2_3").isVisible());
        assertFalse(JniAdAbout.getIntance().getAdIsShow(AdListenerInterface.AD_STYPE_INTERSTITIAL));
    }

    @Test
    public void bannerShowsAtTheBottomAndHides() {
        activity = GameStart.start();
        JniAdAbout jni = JniAdAbout.getIntance();
        show(AdListenerInterface.AD_STYPE_BANNER);
        // The test idles 100 ms more before checking, so any delayed work from the banner show
        // also runs.
        GameStart.idle(Duration.ofMillis(100));

        Fragment banner = fragment("1_1");
        assertTrue(banner.isVisible());
        assertEquals(activity.getBoundaryContainerLayout(Cocos2dxActivity.GAME_VIEW_DOWN).getId(),
                banner.getId());
        assertTrue(jni.getAdIsShow(1));
        assertTrue(jni.getHasAD(1));
        float density = activity.getResources().getDisplayMetrics().density;
        // The height is 50 dp in pixels: 50 at density 1.0, 100 at 2.0. The tolerance is half a
        // pixel.
        assertEquals(50 * density, jni.getAdViewHeight(1), 0.5f);

        jni.hideAD(1);
        GameStart.idle(Duration.ZERO);
        assertFalse(banner.isVisible());
        assertFalse(jni.getAdIsShow(1));
        assertEquals(0f, jni.getAdViewHeight(1), 0f);
    }

    @Test
    public void nativeAdShowsTheLoadedAdAtTheGivenPlace() {
        activity = GameStart.start();
        // The main looper runs first, then the ad fragments' shared background thread, then the
        // main looper again to take what that thread posted back. This way a native ad is loaded
        // before the test shows it.
        GameStart.idle(Duration.ofMillis(100));
        shadowOf(GameAdFragment.mHandlerThread.getLooper()).idle();
        GameStart.idle(Duration.ZERO);

        // Ad type 6 is the native ad. It is placed at x 10 and y 20 with a size of 300 by 250, as
        // the asserts below read them back.
        JniAdAbout.getIntance().setViewInfo(6, 10, 20, 300, 250);
        show(AdListenerInterface.AD_STYPE_NATIVE);

        Fragment nativeAd = fragment("1_6");
        assertTrue(nativeAd.isVisible());
        assertTrue(JniAdAbout.getIntance().getHasAD(6));
        View view = nativeAd.getView();
        assertEquals(10f, view.getX(), 0f);
        assertEquals(20f, view.getY(), 0f);
        assertEquals(300, view.getLayoutParams().width);
        assertEquals(250, view.getLayoutParams().height);
        assertEquals("Install", ((Button) view.findViewById(R.id.ad_call_to_action)).getText().toString());
        assertTrue(((TextView) view.findViewById(R.id.ad_headline)).getText().toString().startsWith("Ad for "));

        // Each hide loads the next ad; image and video ads alternate, each showing its own view.
        View media = view.findViewById(R.id.ad_media);
        View image = view.findViewById(R.id.ad_image);
        int mediaShown = media.getVisibility();
        // Exactly one of the media view and the image view is visible, whichever kind of ad
        // loaded.
        assertEquals(mediaShown == View.VISIBLE ? View.GONE : View.VISIBLE, image.getVisibility());
        JniAdAbout.getIntance().hideAD(AdListenerInterface.AD_STYPE_NATIVE);
        GameStart.idle(Duration.ZERO);
        // The hide loaded the next ad, of the other kind, so the two visibilities have swapped.
        assertEquals(mediaShown, image.getVisibility());
        assertEquals(mediaShown == View.VISIBLE ? View.GONE : View.VISIBLE, media.getVisibility());
    }
}

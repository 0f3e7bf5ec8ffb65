/*
 * Checks the start as a whole: the manifest's Application runs, the first activity leads to
 * AppActivity and every ad fragment is placed, hidden, in its container. It also checks that
 * billing has details for every pack and that neither an error dialog nor ad debug mode came up.
 * The second test opens the pay activity on its own.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.chen.ad.googleadmob.fragments.BannerFragment;
import com.chen.ad.googleadmob.fragments.NativeAdFragment;
import com.chen.pay.Pay;
import com.chen.pay.google.GooglePlayPay;
import com.chen.pay.google.GooglePlayPayActivity;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void firstActivityLeadsToTheGameWithAdsPlacedAndBillingConnected() throws Exception {
        AppActivity activity = GameStart.start();

        assertTrue(activity.getApplication() instanceof AppApplication);
        int down = activity.getBoundaryContainerLayout(Cocos2dxActivity.GAME_VIEW_DOWN).getId();
        int center = activity.getBoundaryContainerLayout(Cocos2dxActivity.GAME_VIEW_CENTER).getId();
        int placed = 0;
        // Banners go in the bottom container, native ads in the centre one and every other
        // fragment in game_ad_view.
        for (Fragment fragment : activity.getFragmentManager().getFragments()) {
            placed++;
            assertTrue(fragment.isHidden());
            if (fragment instanceof BannerFragment) {
                assertEquals(down, fragment.getId());
            } else if (fragment instanceof NativeAdFragment) {
                assertEquals(center, fragment.getId());
            } else {
                assertEquals(com.Cybetix.Shooter.Classic.Pop.R.id.game_ad_view, fragment.getId());
            }
        }
        // AdMob 4, Facebook 1, Chartboost 2, Unity 2
        assertEquals(9, placed);

        GooglePlayPay pay = (GooglePlayPay) Pay.getIntance().getPayInterface();
        // The product details map is private, so it is read by reflection. It holds one entry for
        // each of the four packs.
        Field skus = GooglePlayPay.class.getDeclaredField("mMapSkuDetails");
        skus.setAccessible(true);
        assertEquals(4, ((Map<?, ?>) skus.get(pay)).size());
        // The device has Play services: no error dialog.
        assertNull(ShadowDialog.getLatestDialog());
        // A build that is not debuggable turns on no ad debugging.
        assertFalse(UnityAds.getDebugMode());
    }

    @Test
    public void payActivityOpens() {
        GooglePlayPayActivity activity = Robolectric.buildActivity(GooglePlayPayActivity.class).setup().get();
        // A non-null resolveActivity result means the manifest declares the pay activity.
        assertNotNull(activity.getPackageManager().resolveActivity(activity.getIntent(), 0));
        assertFalse(activity.isFinishing());
    }
}

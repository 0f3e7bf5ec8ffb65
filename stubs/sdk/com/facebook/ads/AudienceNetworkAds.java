/*
 * Stand-in for Facebook Audience Network (com.facebook.ads): see InterstitialAd for what it does.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
        System.out.println("AudienceNetworkAds: initialized");
    }
}

/*
 * Contract for one ad platform; the AD_STYPE values double as ad type ids in fragment keys and
 * queue lookups, and GameAdManager skips any type for which createADFragment returns null.
 */
package com.chen.ad.common;

import android.content.Context;

public interface  AdListenerInterface {
    public static int AD_STYPE_BANNER = 1;
    public static int AD_STYPE_RECTANGLE = 2;
    public static int AD_STYPE_INTERSTITIAL = 3;
    public static int AD_STYPE_INSTREAM = 4;
    public static int AD_STYPE_REWARDED = 5;
    public static int AD_STYPE_NATIVE = 6;
    public static int AD_STYPE_NATIVE_BANNER = 7;
    public static int AD_STYPE_RECYCLERVIEW = 8;
    public static int AD_STYPE_HSCROLL = 9;
    public static int AD_STYPE_TEMPLATE = 10;
    public static int AD_STYPE_BANNER_TEMPLATE = 11;


    AdFragmentInterface createADFragment(int nAdType);
    void initApplication(Context context);
    void initGameActivity(Context context);
    void showResult(boolean bIsSuccess);
}

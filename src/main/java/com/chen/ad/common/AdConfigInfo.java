/*
 * Compile-time constants for the ad setup: app, unit and placement ids for each platform, and the
 * queue strings AdConfig parses into the try-order for each ad position.
 */
package com.chen.ad.common;

public class AdConfigInfo {
    public static final boolean bIsAdTest = false;

    public static final String mGoogleAdmobInfo_App_id = "";
    public static final String mGoogleAdmobInfo_Banner_unitID = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String mGoogleAdmobInfo_Native_unitID = "YOUR_ADMOB_NATIVE_UNIT_ID";
    public static final String mGoogleAdmobInfo_Reward_unitID = "YOUR_ADMOB_REWARD_UNIT_ID";
    public static final String[] mGoogleAdmobInfo_Interstitial_unitIDs = {
            "YOUR_ADMOB_INTERSTITIAL_UNIT_ID"
    };

    public static final String mChartboostInfo_App_id = "YOUR_CHARTBOOST_APP_ID";
    public static final String mChartboostInfo_App_Signature = "YOUR_CHARTBOOST_APP_SIGNATURE";

    public static final String mUnityInfo_GameID = "YOUR_UNITY_GAME_ID";

    public static final String mFacebookInfo_Placement_id = "YOUR_FACEBOOK_PLACEMENT_ID";

    public static final String mVungleInfo_App_id = "YOUR_VUNGLE_APP_ID";
    public static final String mVungleInfo_Placement_id = "YOUR_VUNGLE_PLACEMENT_ID";

    /**
     * Each queue is a comma list of platform ids tried in order, e.g. sInstersQueue tries 1, then
     * 2, 3, 4; an id with no fragment for that position, such as 5, is passed over by showAd.
     */
    protected static final String sBanerQueue = "1";
    protected static final String sInstersQueue =  "1,2,3,4";
    protected static final String sRewardQueue =   "1,5,4,3";
    protected static final String sNativeQueue = "1";
}

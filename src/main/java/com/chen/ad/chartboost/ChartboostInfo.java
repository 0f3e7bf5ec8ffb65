/*
 * Supplies the app id and signature strings that ChartboostAd passes when starting the SDK.
 */
package com.chen.ad.chartboost;

public class ChartboostInfo {
    public static String getAppId() {
        return "YOUR_CHARTBOOST_APP_ID";
    }


    public static String getAppSignature() {
        return "YOUR_CHARTBOOST_APP_SIGNATURE";
    }
}

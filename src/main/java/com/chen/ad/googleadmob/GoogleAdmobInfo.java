/*
 * Supplies the AdMob application id through a static accessor.
 */
package com.chen.ad.googleadmob;

public class GoogleAdmobInfo {
    public static String getAdombAppId() {
        return "";
    }
}

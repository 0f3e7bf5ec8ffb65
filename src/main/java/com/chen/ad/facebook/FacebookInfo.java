/*
 * Supplies a fixed Audience Network placement ID string.
 */
package com.chen.ad.facebook;

public class FacebookInfo {
    public static String getPlacementID() {
        return "YOUR_PLACEMENT_ID";
    }
}

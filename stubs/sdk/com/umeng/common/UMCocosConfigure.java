/*
 * Stand-in for Umeng's cocos2d-x setup (com.umeng.common): records and prints the app key and
 * channel that the analytics service is set up with.
 */
package com.umeng.common;

import android.content.Context;

public class UMCocosConfigure {
    public static String sAppKey;
    public static String sChannel;

    public static void init(Context context, String appKey, String channel, int deviceType,
                            String pushSecret) {
        sAppKey = appKey;
        sChannel = channel;
        System.out.println("Umeng: set up with app key " + appKey + ", channel " + channel);
    }
}

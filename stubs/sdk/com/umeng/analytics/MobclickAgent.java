/*
 * Stand-in for Umeng analytics (com.umeng.analytics): records and prints the session that the
 * game opens and ends.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    protected static boolean sSessionOpen;

    public static boolean isSessionOpen() {
        return sSessionOpen;
    }

    public static void onKillProcess(Context context) {
        if (sSessionOpen) {
            System.out.println("Umeng: session ended");
        }
        sSessionOpen = false;
    }
}

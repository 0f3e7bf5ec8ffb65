/*
 * Stand-in for Umeng game analytics (com.umeng.analytics.game): init opens the game's session.
 */
package com.umeng.analytics.game;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMGameAgent extends MobclickAgent {
    public static void init(Context context) {
        sSessionOpen = true;
        System.out.println("Umeng: session started");
    }
}

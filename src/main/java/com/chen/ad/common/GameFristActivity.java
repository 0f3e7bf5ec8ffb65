/*
 * Launch screen that shows an empty ResizeLayout and, half a second later, starts the game
 * activity named by a class string through a ComponentName, so this code holds no compile-time
 * reference to that class.
 */
package com.chen.ad.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import org.cocos2dx.lib.ResizeLayout;

public class GameFristActivity extends Activity {

    /**
     * Created on the main thread along with the activity, so the delayed launch runs on the UI
     * thread.
     */
    Handler mHander = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            if (msg.what == MSG_GO_TO_GAME_ACTIVITY) {
                gotoGameActivityHandler();
            }
        }
    };

    static final int MSG_GO_TO_GAME_ACTIVITY = 1000;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResizeLayout resizeLayout = new ResizeLayout(this);
        setContentView(resizeLayout);
        gotoGameActivity();
    }

    public void gotoGameActivity() {
        Message msg = mHander.obtainMessage();
        msg.what = MSG_GO_TO_GAME_ACTIVITY;
        mHander.sendMessageDelayed(msg, 500);
    }

    public void gotoGameActivityHandler() {
        Intent intent = new Intent();
        // The activity must be declared in the app manifest under this class name or startActivity
        // throws ActivityNotFoundException.
        ComponentName component = new ComponentName(this, "org.cocos2dx.cpp.AppActivity");
        intent.setComponent(component);
        startActivity(intent);
    }
}

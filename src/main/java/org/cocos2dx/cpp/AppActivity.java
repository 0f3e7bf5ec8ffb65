package org.cocos2dx.cpp;

import android.os.Bundle;

import com.chen.ad.common.JniAdAbout;
import com.chen.analytics.AnalyticsManager;
import com.chen.common.JniAbout;
import com.chen.pay.JavaJni;
import com.chen.pay.Pay;

import org.cocos2dx.lib.Cocos2dxActivity;

/*
 * The game's activity: the engine's view, then the Java side that the game calls through JNI.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JniAbout.init(this);
        JavaJni.init(this);
        JniAdAbout.init(this);
        AnalyticsManager.getIntance().initActivity(this);
        Pay.getIntance().getPayInterface().initAtGameActivity(this);
    }
}

package org.cocos2dx.cpp;

import android.app.Application;
import android.content.pm.PackageManager;

import com.chen.ad.common.AdConfig;
import com.chen.analytics.AnalyticsManager;
import com.chen.common.CommonInfo;
import com.chen.pay.Pay;

/*
 * The game's Application: sets up the common info, the shop and billing, the ad platforms and
 * analytics, in that order, before any activity starts.
 */
public class AppApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            CommonInfo.init(this);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Pay.getIntance().initAtApption(this);
        AdConfig.init(this);
        AnalyticsManager.init(this);
    }
}

/*
 * Holds the static ad setup shared by the package: one GameAdListener per platform id and one
 * ordered AdQueue per ad position. init creates the listeners, gives each the context, stamps each
 * with its map key as channel id, then parses the AdConfigInfo queue strings. It must run before
 * GameAdManager.init, which builds its fragment keys from those channel ids.
 */
package com.chen.ad.common;

import android.content.Context;

import com.chen.ad.chartboost.ChartboostAd;
import com.chen.ad.facebook.FacebookAd;
import com.chen.ad.googleadmob.GoogleAdmobAd;
import com.chen.ad.unity.UnityAd;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class AdConfig {
    // Map<广告平台,广告层>
    protected static Map<Integer, GameAdListener> mapGameListeners = new HashMap<>();

    // Map<广告位置,广告定义列表>
    protected static Map<Integer, AdQueue> mapAdQueues = new HashMap<>();

    /*
    协议：
        广告层--广告位置：--广告定义索引
    广告层：
        1代表GoogleAd
        2代表Facebook
        3代表Chartboost
        4代表Unity
    广告位置：
        1代表Banner
        3代表interstitial
        5代表rewarded video
        6代表native
    广告定义索引：0,1,2,3...
     */

    // 设置广告层
    protected static void initVecGameListeners() {
        mapGameListeners.put(1, new GoogleAdmobAd());
        mapGameListeners.put(2, new FacebookAd());
        mapGameListeners.put(3, new ChartboostAd());
        mapGameListeners.put(4, new UnityAd());
    }

    // 根据AdConfigInfo设置显示队列
    protected static void initQueue() {
        // A type with no entry here makes showAd return at once.
        mapAdQueues.put(AdListenerInterface.AD_STYPE_BANNER, new AdQueue(AdConfigInfo.sBanerQueue));
        mapAdQueues.put(AdListenerInterface.AD_STYPE_INTERSTITIAL, new AdQueue(AdConfigInfo.sInstersQueue));
        mapAdQueues.put(AdListenerInterface.AD_STYPE_REWARDED, new AdQueue(AdConfigInfo.sRewardQueue));
        mapAdQueues.put(AdListenerInterface.AD_STYPE_NATIVE, new AdQueue(AdConfigInfo.sNativeQueue));
    }

    // 设置初始化
    public static void init(Context context) {
        initVecGameListeners();
        Iterator<Integer> iter = mapGameListeners.keySet().iterator();
        while (iter.hasNext()) {
            int nKey = iter.next();
            GameAdListener pListener = mapGameListeners.get(nKey);
            // The channel id is set after initApplication, so it is still -1 while that call runs.
            pListener.initApplication(context);
            pListener.setAdChannelListenerID(nKey);
        }
        initQueue();
    }

    public static Map<Integer, GameAdListener> getGameListeners() {
        return mapGameListeners;
    }

    public static AdConfig.AdQueue getAdQueue(int nId) {
        return mapAdQueues.get(nId);
    }

    // 广告定义索引列表类
    static class AdQueue {
        Vector<AdQueueInfo> vecQueuws = new Vector();

        // 解析输入字符串
        public AdQueue(String sQueues) {
            // Parses a comma list of platformId or platformId-index, e.g. "1,5,4,3" gives ids 1,
            // 5, 4, 3 with index -1, and "3-2" gives id 3 with index 2; a non-numeric part makes
            // Integer.valueOf throw.
            String[] sPlatformAdIndexStr = sQueues.split(",");
            for (int i = 0; i < sPlatformAdIndexStr.length; i++) {
                String[] nDetailIndex = sPlatformAdIndexStr[i].split("-");
                AdQueueInfo info = new AdQueueInfo();
                info.mID = Integer.valueOf(nDetailIndex[0].trim());
                if (nDetailIndex.length >= 2) {
                    info.mIndex = Integer.valueOf(nDetailIndex[1].trim());
                }
                vecQueuws.add(info);
            }
        }

        public Vector<AdConfig.AdQueueInfo> getVecQueuws() {
            return vecQueuws;
        }

        /**
         * Returns null past the end instead of throwing; a negative index still throws.
         */
        public AdConfig.AdQueueInfo getVecQueue(int nIndex) {
            if (nIndex >= vecQueuws.size()) {
                return null;
            }
            return vecQueuws.get(nIndex);
        }

        public int getVecQueueSize() {
            return vecQueuws.size();
        }
    }

    // 单个广告定义索引
    static class AdQueueInfo {
        public int mIndex = -1;
        public int mID = -1;
    }
}

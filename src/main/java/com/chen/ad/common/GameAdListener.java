/*
 * Base for each platform's listener: showAdLayer queues a request on gameAdHandler, which later
 * calls showAdLayerHandler with the same context and type; subclasses override that hook, which by
 * default only prints a line. nAdChannelListenerID stays -1 until AdConfig.init sets it to the
 * platform's map key.
 */
package com.chen.ad.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class GameAdListener implements AdListenerInterface {
    public static final int MSG_HANDLER_SHOW_AD_LAYER = 1000;

    /**
     * Created with the instance, so it is bound to the looper of the thread that built the
     * listener.
     */
    protected Handler gameAdHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

            if (msg.what == MSG_HANDLER_SHOW_AD_LAYER) {
                showAdLayerHandler((Context)msg.obj, msg.arg1);
            }
        }
    };

    protected int nAdChannelListenerID = -1;

    // 切换到UI线程去显示需要的广告层
    protected void showAdLayer(Context context, int nAdType) {
        Message msg = gameAdHandler.obtainMessage();
        msg.what = MSG_HANDLER_SHOW_AD_LAYER;
        msg.arg1 = nAdType;
        msg.obj = context;
        gameAdHandler.sendMessage(msg);
    }

    protected void showAdLayerHandler(Context context, int nAdType) {
        System.out.println("facebook:showAdLayerHandler");
    }

    @Override
    public void showResult(boolean bIsSuccess) {

    }

    public abstract boolean getIsCanShow(int nAdType);

    protected void setAdChannelListenerID(int nId) {
        nAdChannelListenerID = nId;
    }

    public int getAdChannelListenerID() {
        return nAdChannelListenerID;
    }
}

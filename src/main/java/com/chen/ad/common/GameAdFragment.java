/*
 * Base for ad fragments: hide requests and reward results are posted to a per-fragment Handler, so
 * subclass hide code and the reward callback run on the thread that built the fragment rather than
 * the caller's. Subclasses supply hidADHandler and showAD; the show flag is only stored and read
 * back here.
 */
package com.chen.ad.common;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.annotation.Nullable;

public abstract class GameAdFragment extends Fragment implements AdFragmentInterface {
    /**
     * Shared by all instances and started once, by the first fragment whose onCreate runs.
     */
    protected static HandlerThread mHandlerThread = null;
    protected Handler mHandler = null;

    protected static final  int MSG_HIDE_AD = 1001;
    protected static final  int MSG_WATCH_RESULT = 1002;

    protected boolean mBIsShow = false;

    public GameAdFragment() {
        super();
        // The no-argument Handler binds to the looper of the constructing thread, so the fragment
        // must be created on a thread that has a looper.
        mHandler = new Handler() {
            @Override
            public void dispatchMessage(Message msg) {
                super.dispatchMessage(msg);
                switch (msg.what) {
                    case MSG_HIDE_AD:
                        hidADHandler();
                        break;
                    case MSG_WATCH_RESULT:
                        int nResult =  msg.arg1;
                        JniAdAbout.getIntance().watchVedioResult(nResult == 1);
                        break;
                }
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread(GameAdFragment.class.getSimpleName());
            mHandlerThread.start();
        }
    }

    @Override
    public void setViewInfo(int nLeft, int nTop, int nWidth, int nHeight) {

    }

    @Override
    public void hideAD() {
        mHandler.sendEmptyMessage(MSG_HIDE_AD);
    }

    public abstract void hidADHandler();


    public void watchVedioResultGetResult(boolean bIsSuccess) {
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_WATCH_RESULT;
        // The boolean travels as 1 or -1 in arg1 and is turned back into a boolean by the nResult
        // == 1 test in the handler.
        msg.arg1 = bIsSuccess? 1: -1;
        mHandler.sendMessage(msg);
    }

    @Override
    public void setIsShow(boolean bIsShow) {
        mBIsShow = bIsShow;
    }

    @Override
    public boolean getIsShow() {
        return mBIsShow;
    }

    @Override
    public float getAdViewHeight() {
        return 0.0f;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean getIsCanShow() {
        return true;
    }
}

/*
 * Queues ad and utility requests onto mHandler and carries them out when the handler dispatches
 * them: ad show, hide and layout requests go to GameAdManager, and other requests open a link or a
 * mail composer, show a rating dialog, or report results through the two native methods. Each
 * posting method packs its arguments into a Message, and dispatchMessage unpacks them by message
 * code. The query methods such as getHasAD skip the handler and call GameAdManager directly on the
 * caller's thread. The shared instance exists only after init is called with an Activity.
 */
package com.chen.ad.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.chen.common.CommonInfo;

public class JniAdAbout {
    /**
     * Shared instance created by the first init call; it stays null until then, so getIntance
     * returns null before init.
     */
    public static JniAdAbout gStants;

    public static final int MSG_SHOW_AD_LAYER = 1000;
    public static final int MSG_HIDE_AD_LAYER = 1002;
    public static final int MSG_SET_AD_VIEW_INFO = 1001;
    public static final int MSG_WATCH_ADVIO_REWARD = 1003;
    public static final int MSG_OPEN_URL_WITH_WEBVIEW = 1004;
    public static final int MSG_OPEN_MAIL_VIEW = 1005;
    public static final int MSG_SHOW_RATE_US_VIEW = 1006;

    /**
     * Context from init; used to start activities and build the rating dialog, and cast to
     * Activity for GameAdManager.
     */
    protected Context mContent = null;
    /**
     * Non-null only while a rating dialog is open, which lets showRateGameHandle refuse to stack a
     * second one.
     */
    protected ScoreMessageDialog scoreMessageDialog;
    public static void init(Context context) {
        // The instance is created once; later calls reuse it but replace its context, so the most
        // recent Activity is the one used.
        if (gStants == null) {
            gStants = new JniAdAbout();
        }
        gStants.initContext(context);
    }

    public static JniAdAbout getIntance(){
        return gStants;
    }

    public void initContext(Context context) {
        mContent = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        GameAdManager.getIntance().init((Activity) mContent);
    }

    public void setViewInfo(int adType, int x, int y, int w, int h) {
        // The whole rectangle travels as one ADViewInfo in message.obj, because a Message has only
        // two int arguments.
        final ADViewInfo info = new ADViewInfo(adType, x, y, w, h);

        Message message = mHandler.obtainMessage();
        message.what = MSG_SET_AD_VIEW_INFO;
        message.obj = info;
        mHandler.sendMessage(message);
    }

    public void showAD(int adType) {
        Log.d(JniAdAbout.class.getSimpleName(), "showAD:" + adType);
        Message message = mHandler.obtainMessage();
        message.what = MSG_SHOW_AD_LAYER;
        message.arg1 = adType;
        mHandler.sendMessage(message);
    }

    public void hideAD(int adType) {
        Log.d(JniAdAbout.class.getSimpleName(), "hideAD:" + adType);
        Message message = mHandler.obtainMessage();
        message.what = MSG_HIDE_AD_LAYER;
        message.arg1 = adType;
        mHandler.sendMessage(message);
    }

    public void watchVedioResult(boolean success) {
        Message message = mHandler.obtainMessage();
        message.what = MSG_WATCH_ADVIO_REWARD;
        // Maps the flag to 1 for success and -1 for failure, the value later passed to
        // nativePlayRewardResult.
        message.arg1 = success ? 1 : -1;
        mHandler.sendMessage(message);
    }

    /**
     * Unlike the posting methods, these queries run synchronously on the calling thread and return
     * GameAdManager's answer directly.
     */
    public boolean getAdIsShow(int adType) {
        return GameAdManager.getIntance().getAdIsShow(adType);
    }

    public boolean getHasAD(int adType) {
        return GameAdManager.getIntance().getHasAD(adType);
    }

    public float getAdViewHeight(int adType) {
        return GameAdManager.getIntance().getAdViewHeight(adType);
    }

    public void openUrlWithWebView(String url) {
        Message message = mHandler.obtainMessage();
        message.what = MSG_OPEN_URL_WITH_WEBVIEW;
        message.obj = url;
        mHandler.sendMessage(message);
    }

    protected void openWebViewHandle(String url) {
        Uri uri = Uri.parse(url);
        // The URI goes to whatever app handles ACTION_VIEW; if none can or the start fails, the
        // exception is only printed and nothing opens.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContent.startActivity(intent);
        }catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public void sendMail(String sUrl, String sTitle, String sContent) {
        MailBody mail = new MailBody(sUrl, sTitle, sContent);
        Message message = mHandler.obtainMessage();
        message.what = MSG_OPEN_MAIL_VIEW;
        message.obj = mail;
        mHandler.sendMessage(message);
    }

    /**
     * Returns this app's PackageInfo, or null when the lookup throws, so callers must handle null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    protected void sendMainHandle(MailBody mail) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + mail.sUrl));

        // Example: title "Game" with versionName "1.2" gives the subject "Game-Android Suggestions
        // :version:1.2"; when the package info is null the version part stays empty.
        String version = "";
        PackageInfo info = JniAdAbout.getPackageInfo(mContent);
        if (info != null) {
            version = info.versionName;
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s-Android Suggestions :version:%s", mail.sTitle, version));
        // The body opens with "Hi," and blank lines for the user's own text, then lists device
        // model, OS release and the caller's content.
        intent.putExtra(Intent.EXTRA_TEXT, String.format("Hi,\n\n\n\n\n\n\n\n\t Device: %s, \n\tOS:%s\n\t%s", Build.MODEL, Build.VERSION.RELEASE, mail.sContent));

        try {
            mContent.startActivity(intent);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showRateGame() {
        mHandler.sendEmptyMessage(MSG_SHOW_RATE_US_VIEW);
    }

    protected void showRateGameHandle() {
        // Returning while a dialog is already open means repeated requests never stack dialogs.
        if (scoreMessageDialog != null) {
            return;
        }
        scoreMessageDialog = new ScoreMessageDialog.Builder(mContent)
                .setButtonTop(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports acceptance (1) to native code, then queues the store link, which
                        // opens after this click handler returns because openUrlWithWebView only
                        // posts a message.
                        nativeRateGameResult(1);
                        openUrlWithWebView("https://play.google.com/store/apps/details?id=" + CommonInfo.mPackageName);
                        scoreMessageDialog.dismiss();
                        scoreMessageDialog = null;
                    }
                })
                .setButtonDown(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining only closes the dialog and clears the field; nothing is
                        // reported to native code.
                        scoreMessageDialog.dismiss();
                        scoreMessageDialog = null;
                    }
                })
                .create();
        // A back-button cancel bypasses both buttons, so the field is cleared here to let the next
        // showRateGame open a new dialog.
        scoreMessageDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                scoreMessageDialog = null;
            }
        });
        scoreMessageDialog.show();
    }
    /**
     * Built with the no-argument Handler constructor when the instance is created, so messages run
     * on the looper of the thread that first called init.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The base call runs any callback or handleMessage first; the switch below then acts
            // on the message code.
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_SHOW_AD_LAYER : {
                    int index = msg.arg1;
                    GameAdManager.getIntance().showAd(index);
                    break;
                }
                case MSG_HIDE_AD_LAYER: {
                    int index = msg.arg1;
                    GameAdManager.getIntance().hideAd(index);
                    break;
                }
                case MSG_SET_AD_VIEW_INFO :{
                    final ADViewInfo info = (ADViewInfo) msg.obj;
                    GameAdManager.getIntance().setViewInfo(info.nAdStype, info.x, info.y, info.width, info.height);
                    break;
                }
                // arg1 is the 1 or -1 set by watchVedioResult.
                case MSG_WATCH_ADVIO_REWARD:{
                    nativePlayRewardResult(msg.arg1);
                    break;
                }
                case MSG_OPEN_URL_WITH_WEBVIEW: {
                    final String sUrl = (String) msg.obj;
                    openWebViewHandle(sUrl);
                    break;
                }
                case MSG_OPEN_MAIL_VIEW : {
                    final MailBody sMailBody = (MailBody) msg.obj;
                    sendMainHandle(sMailBody);
                    break;
                }

                case MSG_SHOW_RATE_US_VIEW:{
                    showRateGameHandle();
                    break;
                }

                // Unrecognized codes are ignored.
                default:
                    break;
            }
        }
    };

    /**
     * Implemented in native code; receives the 1 or -1 reward flag from watchVedioResult.
     */
    native public static void nativePlayRewardResult(int nIsSuccess);
    /**
     * Receives 1 when the user accepts the rating prompt; it is not called on decline or cancel.
     */
    native public static void nativeRateGameResult(int nResult);

    /**
     * Carries the ad type and rectangle from setViewInfo to the handler.
     */
    class ADViewInfo {
        public ADViewInfo(int ntype, int nx, int ny, int nw, int nh) {
            nAdStype = ntype;
            x = nx;
            y = ny;
            width = nw;
            height = nh;
        }

        public int nAdStype;
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /**
     * Carries address, title and body from sendMail to sendMainHandle.
     */
    class MailBody {
        public MailBody (String url, String title, String content) {
            sUrl = url;
            sTitle = title;
            sContent = content;
        }
        public String sUrl;
        public String sTitle;
        public String sContent;
    }
}

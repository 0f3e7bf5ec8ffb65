/*
 * Places every platform's ad fragments in the game activity and chooses which one to show. init
 * asks each listener from AdConfig for a fragment of each ad type, adds it hidden to a container
 * chosen by type, and files it under "platformId_type". showAd walks the AdConfig queue for that
 * type and calls showADLayer per entry until a fragment reports it showed; rewarded ads add a
 * loading overlay and timed retries. The other queries scan the same keys, and all state lives in
 * the single instance from getIntance, whose init must run after AdConfig.init.
 */
package com.chen.ad.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Cybetix.Shooter.Classic.Pop.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

/*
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
       **/

public class GameAdManager {
    /**
     * Key is listener id, underscore, ad type, e.g. "3_5" is the rewarded fragment of listener 3;
     * hideAd and showADLayer split it back on the underscore.
     */
    protected Map<String, AdFragmentInterface> gMapAdFragments = new HashMap<>();

    protected GameADView fragmentContainer = null;
    protected ViewGroup fragmentReleaseContainer = null;
    protected ViewGroup fragmentCenterContainer = null;

    protected Activity mActivity = null;

    /**
     * Counts attempts in the current rewarded retry chain; showAd resets it to 0 on success or
     * after the last retry.
     */
    protected int checkRewardAd = 0;

    /**
     * Built lazily by showLoadingBar and then reused.
     */
    LinearLayout progressLayout = null;

    public void init(Activity activity) {
        mActivity = activity;

        // 设置layout view来承载广告Fragment
        Cocos2dxActivity gameActivity = (Cocos2dxActivity) mActivity;
        fragmentContainer = new GameADView(mActivity);
        // FragmentTransaction.add needs a container id, so the full-screen view gets a fixed id
        // from R.
        fragmentContainer.setId(R.id.game_ad_view);
        LinearLayout.LayoutParams fragmentParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mActivity.addContentView(fragmentContainer, fragmentParam); //添加全屏的布局

        // 添加广告层
        fragmentReleaseContainer = gameActivity.getBoundaryContainerLayout(Cocos2dxActivity.GAME_VIEW_DOWN);
        fragmentCenterContainer = gameActivity.getBoundaryContainerLayout(Cocos2dxActivity.GAME_VIEW_CENTER);
        Map<Integer, GameAdListener> mapGameListeners = AdConfig.getGameListeners();
        // One transaction collects every add and hide and is committed once after the loop.
        FragmentTransaction fragmentTransaction = mActivity.getFragmentManager().beginTransaction();
        Iterator<Integer> iter = mapGameListeners.keySet().iterator();
        while (iter.hasNext()) {
            int nKey = iter.next();
            GameAdListener pListener = mapGameListeners.get(nKey);
            if (pListener == null) {
                continue;
            }

            pListener.initGameActivity(mActivity);

            // Asks for types 0 to 11, covering every AD_STYPE constant; null means the platform
            // has no fragment for that type.
            for (int i = 0; i < 12; i++) {
                AdFragmentInterface pFragmentInter = pListener.createADFragment(i);
                if (pFragmentInter != null) {
                    // 将广告层放入对应的容器中
                    Fragment pFragment = pFragmentInter.getFragment();
                    // Banner-like types sit in the lower boundary container, native in the centre
                    // one, and the rest, interstitial and rewarded included, cover the full-screen
                    // view.
                    if (i == AdListenerInterface.AD_STYPE_BANNER || i == AdListenerInterface.AD_STYPE_BANNER_TEMPLATE
                            || i == AdListenerInterface.AD_STYPE_NATIVE_BANNER) {
                        fragmentTransaction = fragmentTransaction.add(fragmentReleaseContainer.getId(), pFragment);
                    } else if (i == AdListenerInterface.AD_STYPE_NATIVE) {
                        fragmentTransaction = fragmentTransaction.add(fragmentCenterContainer.getId(), pFragment);
                    } else {
                        fragmentTransaction = fragmentTransaction.add(fragmentContainer.getId(), pFragment);
                    }
                    fragmentTransaction.hide(pFragment);     // 默认隐藏所有广告

                    // Uses the channel id, not the map key, so AdConfig.init must have set it;
                    // otherwise every key starts with -1 and platforms overwrite each other.
                    String sKey = pListener.getAdChannelListenerID() + "_" + i;
                    gMapAdFragments.put(sKey, pFragmentInter);
                }
            }
        }
        // commitAllowingStateLoss lets this run even after the activity state is saved, at the
        // cost of that saved state possibly not holding the change.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Forwards the same rectangle to every platform's fragment of the given type.
     */
    public void setViewInfo(int nAdType, int nLeft, int nTop, int nWidth, int nHeight) {
        Map<Integer, GameAdListener> mapGameListeners = AdConfig.getGameListeners();
        Iterator<Integer> iter = mapGameListeners.keySet().iterator();
        while (iter.hasNext()) {
            int nKey = iter.next();
            GameAdListener pListener = mapGameListeners.get(nKey);
            if (pListener == null) {
                continue;
            }
            String sKey = pListener.getAdChannelListenerID() + "_" + nAdType;
            AdFragmentInterface pGameAdFragment = gMapAdFragments.get(sKey);
            if (pGameAdFragment == null) {
                continue;
            }
            pGameAdFragment.setViewInfo(nLeft, nTop, nWidth, nHeight);
        }
    }

    /**
     * True when any platform's fragment of this type is currently visible.
     */
    public boolean getAdIsShow(int nAdType) {
        Map<Integer, GameAdListener> mapGameListeners = AdConfig.getGameListeners();
        Iterator<Integer> iter = mapGameListeners.keySet().iterator();
        while (iter.hasNext()) {
            int nKey = iter.next();
            GameAdListener pListener = mapGameListeners.get(nKey);
            if (pListener == null) {
                continue;
            }
            String sKey = pListener.getAdChannelListenerID() + "_" + nAdType;
            AdFragmentInterface pGameAdFragment = gMapAdFragments.get(sKey);
            if (pGameAdFragment == null) {
                continue;
            }
            if (pGameAdFragment.getFragment().isVisible()) {
                return true;
            }
        }
        return false;
    }

    public float getAdViewHeight(int nAdType) {
        Map<Integer, GameAdListener> mapGameListeners = AdConfig.getGameListeners();
        Iterator<Integer> iter = mapGameListeners.keySet().iterator();
        while (iter.hasNext()) {
            int nKey = iter.next();
            GameAdListener pListener = mapGameListeners.get(nKey);
            if (pListener == null) {
                continue;
            }
            String sKey = pListener.getAdChannelListenerID() + "_" + nAdType;
            AdFragmentInterface pGameAdFragment = gMapAdFragments.get(sKey);
            if (pGameAdFragment == null) {
                continue;
            }
            // The height of the first fragment of this type that can show and is visible; 0 when
            // none is.
            if (pGameAdFragment.getIsCanShow() && pGameAdFragment.getFragment().isVisible()) {
                return pGameAdFragment.getAdViewHeight();
            }
        }
        return 0.0f;
    }

    /**
     * True when any platform's fragment of this type says it can show, whether or not it is
     * visible.
     */
    public boolean getHasAD(int nAdType) {
        Map<Integer, GameAdListener> mapGameListeners = AdConfig.getGameListeners();
        Iterator<Integer> iter = mapGameListeners.keySet().iterator();
        while (iter.hasNext()) {
            int nKey = iter.next();
            GameAdListener pListener = mapGameListeners.get(nKey);
            if (pListener == null) {
                continue;
            }
            String sKey = pListener.getAdChannelListenerID() + "_" + nAdType;
            AdFragmentInterface pGameAdFragment = gMapAdFragments.get(sKey);
            if (pGameAdFragment == null) {
                continue;
            }
            if (pGameAdFragment.getIsCanShow()) {
                return true;
            }
        }
        return false;
    }

    public void showAd(int nAdType) {
        // Starts a fresh retry chain if an earlier one left the counter above 2.
        if (checkRewardAd > 2) {
            checkRewardAd = 0;
        }

        boolean bIsOk = false;
        AdConfig.AdQueue pQueue = AdConfig.getAdQueue(nAdType);
        // Nothing happens, not even the loading bar, for a type with no queue.
        if (pQueue == null) {
            return;
        }
        // Each rewarded attempt, first call or retry, counts once and shows the loading overlay,
        // which also blocks touches.
        if (nAdType == AdListenerInterface.AD_STYPE_REWARDED) {
            checkRewardAd++;
            showLoadingBar(true);
        }
        int nCount = pQueue.getVecQueueSize();
        for (int i = 0; i < nCount; i++) {
            AdConfig.AdQueueInfo info = pQueue.getVecQueue(i);
            if (info == null) {
                continue;
            }

            int nId = info.mID;
            String sKey = nId + "_" + nAdType;
            AdFragmentInterface pAdFragInter = gMapAdFragments.get(sKey);
            // Entries whose platform registered no fragment for this type, e.g. id 5 in the
            // rewarded queue, are passed over so the next one is tried.
            if (pAdFragInter == null) {
                continue;
            }

            // 成功退出
            if (showADLayer(nAdType, info)) {
                bIsOk = true;
                break;
            }
        }

        // Retry trace: call 1 raises the count to 1 and fails, so a retry is posted; call 2
        // reaches 2 and posts another; call 3 reaches 3, so the overlay is removed and the failure
        // dialog shown. That is three attempts, two seconds apart.
        if (nAdType == AdListenerInterface.AD_STYPE_REWARDED) {
            if (bIsOk) {
                checkRewardAd = 0;
                showLoadingBar(false);
            } else if (checkRewardAd <= 2) {
                // 2秒后重试
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        // The Handler is on the main looper, so this retry runs on the UI thread
                        // whatever thread called showAd.
                        showAd(AdListenerInterface.AD_STYPE_REWARDED);
                    }
                }, 2000);
            } else {
                checkRewardAd = 0;
                showLoadingBar(false);
                showMessageBox();

            }
        }
    }

    /**
     * Matches on the exact type after the underscore, so type 1 hides "1_1", "3_1" and "4_1" but
     * not "1_11".
     */
    public void hideAd(int nAdType) {
        if (gMapAdFragments == null) {
            return;
        }

        Iterator<String> iter = gMapAdFragments.keySet().iterator();
        while (iter.hasNext()) {
            String sKey = iter.next();
            String[] sDecode = sKey.split("_");
            if (sDecode.length > 1 && sDecode[1].equals(String.valueOf(nAdType))) {
                AdFragmentInterface pAdFragInter = gMapAdFragments.get(sKey);
                if (pAdFragInter == null) {
                    continue;
                }
                pAdFragInter.hideAD();
            }
        }
    }

    /**
     * Shows the entry's platform fragment with its index and, whether or not that succeeds, hides
     * fragments of the same type from platforms with a smaller id; higher ids are left alone, e.g.
     * showing id 3 for type 3 hides "1_3" but not "4_3".
     */
    public boolean showADLayer(int nAdType, AdConfig.AdQueueInfo info) {
        boolean bResult = false;
        int nNewAdId = info.mID;
        String sNewKey = String.valueOf(nNewAdId) + "_" + nAdType;
        Iterator<String> iter = gMapAdFragments.keySet().iterator();
        while (iter.hasNext()) {
            String sKey = iter.next();
            String[] sDecode = sKey.split("_");
            if (sDecode.length > 1 && sDecode[1].equals(String.valueOf(nAdType))) {
                AdFragmentInterface pAdFragInter = gMapAdFragments.get(sKey);
                if (pAdFragInter == null) {
                    continue;
                }
                if (sKey.equals(sNewKey)) {
                    if (pAdFragInter.showAD(info.mIndex)) {  // 因为有的需要下载,所以需要获取广告是否已经显示了
                        bResult = true;
                    }
                } else {
                    // The key's first part is the listener id, compared numerically with the
                    // entry's id.
                    int nAdId = Integer.valueOf(sDecode[0]);
                    if (nAdId < nNewAdId) {
                        pAdFragInter.hideAD();
                    }
                }
            }
        }

        if (bResult) {
            // Forces a redraw of the whole window only after a fragment reported a successful
            // show.
            mActivity.getWindow().getDecorView().invalidate();
        }
        return bResult;
    }

    /**
     * Needs init first: it uses mActivity and adds the overlay to the centre container on first
     * use.
     */
    protected void showLoadingBar(boolean bIsShow) {
        if (progressLayout == null) {
            progressLayout = new LinearLayout(mActivity);
            // Translucent black, alpha 68 of 255, behind the spinner and text.
            progressLayout.setBackgroundColor(Color.argb(68, 0, 0, 0));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            fragmentCenterContainer.addView(progressLayout, layoutParams);

            ProgressBar progressBar = new ProgressBar(mActivity);
            LinearLayout.LayoutParams progressBarParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            progressBarParams.weight = 1.0f;
            progressBarParams.setMargins(20, 20, 10, 20);
            progressLayout.addView(progressBar, progressBarParams);

            TextView textView = new TextView(mActivity);
            textView.setTextSize(20.0f);
            textView.setText(R.string.net_loading);
            textView.setTextColor(Color.argb(128, 255, 255, 255));
            LinearLayout.LayoutParams textViewParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textViewParam.weight = 1.0f;
            textViewParam.gravity = Gravity.CENTER;
            textViewParam.setMargins(10, 20, 20, 20);
            progressLayout.addView(textView, textViewParam);
        }

        if (bIsShow) {
            progressLayout.setVisibility(View.VISIBLE);
            // While the overlay shows, FLAG_NOT_TOUCHABLE makes the window ignore touches; the
            // hide branch clears it so input returns.
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            progressLayout.setVisibility(View.GONE);
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
    }

    protected void showMessageBox() {
        // 网络连接失败
        TextView titleView = new TextView(mActivity);

        titleView.setGravity(Gravity.CENTER);

        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mlp.setMargins(10, 20, 10, 10);
        titleView.setTextSize(20.0f);
        titleView.setText(R.string.net_disconnect_title);
        titleView.setLayoutParams(mlp);

        // Not cancelable, so back and outside taps do nothing; only the button dismisses it.
        AlertDialog alertDialog = new AlertDialog
                .Builder(mActivity)
                .setCustomTitle(titleView)
                .setMessage(R.string.net_disconnect_content)
                .setCancelable(false)
                .setNegativeButton(R.string.net_disconnect_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    class GameADView extends LinearLayout {

        public GameADView(Context context) {
            super(context);
        }
    }

    // GameAdManager 接口
    private static GameAdManager gGameAdManager = null;

    /**
     * Lazily creates the single instance on first call; every caller shares its maps and counter.
     */
    public static GameAdManager getIntance() {
        if (gGameAdManager == null) {
            gGameAdManager = new GameAdManager();
        }
        return gGameAdManager;
    }


}

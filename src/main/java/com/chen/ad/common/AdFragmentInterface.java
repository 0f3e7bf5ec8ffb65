/*
 * Contract each platform's ad fragment meets so GameAdManager can place, show, hide and measure it
 * without knowing the platform.
 */
package com.chen.ad.common;

import android.app.Fragment;

public interface AdFragmentInterface {
    float getAdViewHeight();

    Fragment getFragment();

    boolean getIsCanShow();

    void setViewInfo(int nLeft, int nTop, int nWidth, int nHeight);

    void hideAD();
    boolean showAD(int nIndex);  // return是否调用成功

    void setIsShow(boolean bIsShow);
    boolean getIsShow();
}

/*
 * Stand-in for the game's C++ side (the cocos2d-x game that loads this code): under Robolectric
 * it gives the native methods of JniAdAbout. Each call is printed and its values kept for readers.
 */
package org.cocos2dx.game;

import com.chen.ad.common.JniAdAbout;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JniAdAbout.class)
public class ShadowJniAdAbout {
    public static Integer lastRewardResult;
    public static Integer lastRateResult;

    @Implementation
    protected static void nativePlayRewardResult(int nIsSuccess) {
        System.out.println("game: nativePlayRewardResult(" + nIsSuccess + ")");
        lastRewardResult = nIsSuccess;
    }

    @Implementation
    protected static void nativeRateGameResult(int nResult) {
        System.out.println("game: nativeRateGameResult(" + nResult + ")");
        lastRateResult = nResult;
    }
}

/*
 * Stand-in for the game's C++ side (the cocos2d-x game that loads this code): under Robolectric
 * it gives the native methods of JavaJni. Each call is printed and its values kept for readers.
 */
package org.cocos2dx.game;

import com.chen.pay.JavaJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JavaJni.class)
public class ShadowJavaJni {
    public static int lastPayPoint;
    public static int lastPayResult;
    public static int payResults;

    @Implementation
    protected static void nativePayResult(int point, int isSuc) {
        System.out.println("game: nativePayResult(" + point + ", " + isSuc + ")");
        lastPayPoint = point;
        lastPayResult = isSuc;
        payResults++;
    }

    @Implementation
    protected static void nativeGetRank(String rank) {
        System.out.println("game: nativeGetRank(" + rank + ")");
    }
}

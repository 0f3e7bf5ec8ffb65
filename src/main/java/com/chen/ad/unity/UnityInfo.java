/*
 * Supplies the game ID that UnityAd passes to UnityAds.initialize.
 */
package com.chen.ad.unity;

public class UnityInfo
{
    public static String getGameID()
    {
        return "YOUR_UNITY_GAME_ID";
    }
}

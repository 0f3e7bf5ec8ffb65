/*
 * Stand-in for Unity Ads (com.unity3d): see UnityAds for what it does.
 */
package com.unity3d.services.core.webview;

public class WebView {
    /** The stand-in shows its ads without a web view: there is nothing to debug. */
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
    }
}

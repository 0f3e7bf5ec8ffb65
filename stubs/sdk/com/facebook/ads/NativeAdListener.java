/*
 * Stand-in for Facebook Audience Network (com.facebook.ads): see InterstitialAd for what it does.
 */
package com.facebook.ads;

public interface NativeAdListener {
}

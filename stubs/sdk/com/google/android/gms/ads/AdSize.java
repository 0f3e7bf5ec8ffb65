/*
 * Stand-in for AdMob (com.google.android.gms.ads): see AdView for what the stand-in network does.
 */
package com.google.android.gms.ads;

public final class AdSize {
    /** Full width, the height of a phone's banner. */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int mHeightDp;

    private AdSize(int heightDp) {
        mHeightDp = heightDp;
    }
}

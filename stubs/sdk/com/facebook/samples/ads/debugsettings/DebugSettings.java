/*
 * Stand-in for Facebook Audience Network's debug settings sample
 * (com.facebook.samples.ads.debugsettings): nothing to set on the stand-in network.
 */
package com.facebook.samples.ads.debugsettings;

import android.app.Application;

public class DebugSettings {
    public static void initialize(Application application) {
    }
}

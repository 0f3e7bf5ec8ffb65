/*
 * Stand-in for Umeng's common SDK (com.umeng): an analytics service that records and prints how
 * it is set up and the sessions that it is told of.
 */
package com.umeng.commonsdk;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean sLogEnabled;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }
}

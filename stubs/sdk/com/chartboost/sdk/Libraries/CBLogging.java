/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk): see Chartboost for what it does.
 */
package com.chartboost.sdk.Libraries;

public class CBLogging {
    public enum Level {
        ALL
    }
}

/*
 * Stand-in for the Chartboost SDK (com.chartboost.sdk): see Chartboost for what it does.
 */
package com.chartboost.sdk.Model;

public class CBError {
    public enum CBImpressionError {
        INTERNET_UNAVAILABLE
    }

    public enum CBClickError {
        URI_INVALID
    }
}

/*
 * Holds one package-private string constant, publiKey, for this package.
 */
package com.chen.pay.google;

public class GooglePlayInfo {
    static final String publiKey = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
}

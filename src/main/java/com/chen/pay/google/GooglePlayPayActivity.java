/*
 * An Android Activity whose onCreate only calls the superclass, so it sets no layout and starts no
 * billing work of its own.
 */
package com.chen.pay.google;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.billingclient.api.BillingClient;

public class GooglePlayPayActivity extends Activity{
    private BillingClient mBillingClient;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

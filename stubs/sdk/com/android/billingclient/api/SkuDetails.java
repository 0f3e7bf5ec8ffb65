/*
 * Stand-in for Google Play billing (com.android.billingclient.api), the API that GooglePlayPay
 * calls. See BillingClient for what the stand-in store does.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String mSku;

    SkuDetails(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }

    /** The stand-in store has no price list: the price is left empty. */
    public String getPrice() {
        return "";
    }
}

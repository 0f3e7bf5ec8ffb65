/*
 * Stand-in for Google Play billing (com.android.billingclient.api), the API that GooglePlayPay
 * calls. See BillingClient for what the stand-in store does.
 */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String mPurchaseToken;

    public Purchase(String purchaseToken) {
        mPurchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public static class PurchasesResult {
        private final int mResponseCode;
        private final List<Purchase> mPurchases;

        PurchasesResult(int responseCode, List<Purchase> purchases) {
            mResponseCode = responseCode;
            mPurchases = purchases;
        }

        public int getResponseCode() {
            return mResponseCode;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchases;
        }
    }
}

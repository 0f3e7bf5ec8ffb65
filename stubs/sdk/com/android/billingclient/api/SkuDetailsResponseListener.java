/*
 * Stand-in for Google Play billing (com.android.billingclient.api), the API that GooglePlayPay
 * calls. See BillingClient for what the stand-in store does.
 */
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList);
}

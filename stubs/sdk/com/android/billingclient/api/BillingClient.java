/*
 * Stand-in for Google Play billing (com.android.billingclient.api): a store that connects, knows
 * every SKU it is asked about, and takes no money. A billing flow always ends as if the user
 * backed out (USER_CANCELED, no purchase), so nothing is ever bought through it. The account holds
 * what is owned; only test code adds to it. Every answer comes later on the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.Device;

public class BillingClient {
    public interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_DISCONNECTED = -1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    /** The signed-in account's unconsumed purchases, by purchase token. */
    static final Map<String, Purchase> sOwned = new LinkedHashMap<>();

    private final PurchasesUpdatedListener mListener;
    private boolean mConnected;

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener listener) {
        Device.later(() -> {
            mConnected = true;
            listener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku));
        }
        Device.later(() -> listener.onSkuDetailsResponse(
                mConnected ? BillingResponse.OK : BillingResponse.SERVICE_DISCONNECTED, details));
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!mConnected) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(sOwned.values()));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!mConnected) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        System.out.println("BillingClient: billing flow for " + params.getSkuDetails().getSku()
                + " closed by the user, nothing paid");
        Device.later(() -> mListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        return BillingResponse.OK;
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        final int response = sOwned.remove(purchaseToken) != null
                ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        Device.later(() -> listener.onConsumeResponse(response, purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}

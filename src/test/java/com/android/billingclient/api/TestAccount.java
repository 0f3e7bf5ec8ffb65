package com.android.billingclient.api;

/**
 * Test code only: the store stand-in never takes money, so a test that needs a paid purchase
 * puts it in the signed-in account itself.
 */
public final class TestAccount {
    private TestAccount() {
    }

    public static Purchase own(String purchaseToken) {
        Purchase purchase = new Purchase(purchaseToken);
        BillingClient.sOwned.put(purchaseToken, purchase);
        return purchase;
    }

    public static boolean owns(String purchaseToken) {
        return BillingClient.sOwned.containsKey(purchaseToken);
    }
}

/*
 * Runs Google Play in-app billing for the goods catalogue. paySdkInitHandle builds a BillingClient
 * and connects; a successful setup sets mIsInit and posts initShopHandle to the main thread, which
 * queries INAPP SKU details for each goods entry, caches them in mMapSkuDetails, then asks for
 * existing purchases. paySDKHandle launches the purchase flow from a cached SKU, and
 * onPurchasesUpdated reports the outcome through payResult. mPurchaseList is shared by the
 * purchase query, purchase updates and consume callbacks: tokens are added there, consumed one by
 * one, and removed as consumption responses arrive.
 */
package com.chen.pay.google;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.chen.pay.common.GoodsBuild;
import com.chen.pay.common.GoodsInfo;
import com.chen.pay.common.PayBase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as purchase, connection and consume listener, so every billing callback lands
 * on this instance and shares its fields.
 */
public class GooglePlayPay extends PayBase implements PurchasesUpdatedListener, BillingClientStateListener, ConsumeResponseListener {
    /**
     * Null until paySdkInitHandle runs, so the query, pay and consume paths need that step first.
     */
    private BillingClient mBillingClient;
    public String TAG = GooglePlayPay.class.getSimpleName();
    /**
     * Becomes true only after a setup response of OK; payBeginHandle refuses payment until then.
     */
    private boolean mIsInit = false;
    /**
     * Keyed by SKU id; paySDKHandle looks entries up by goodPiceStr, so those strings must equal
     * the store SKU ids.
     */
    Map<String, SkuDetails> mMapSkuDetails = new HashMap<>();
    /**
     * Purchase tokens still waiting to be consumed.
     */
    List<String> mPurchaseList = new ArrayList<>();

    /**
     * True after an ITEM_ALREADY_OWNED update, false after a successful one.
     */
    boolean m_bIsRePay = false;
    /**
     * Stays -1 until initAtApplication stores the Play services availability code.
     */
    int mErrorCode = -1;

    /**
     * Receives purchase updates, collects their purchase tokens and consumes them.
     *
     * @param responseCode billing response code of the update.
     * @param purchases    list of updated purchases if present.
     */
    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // Starts empty so only tokens from this update are queued for consumption.
        mPurchaseList.clear();
        // An already owned item adds no tokens, runs the consume step on the now-empty list and
        // reports the payment as failed.
        if (responseCode == BillingResponse.ITEM_ALREADY_OWNED) {
            Log.d(TAG, "pay:onPurchasesUpdated ITEM_ALREADY_OWNED:responseCode=" + responseCode);
            m_bIsRePay = true;
            payConsumeOrder();
            payResult(false);
        } else if (responseCode != BillingResponse.OK) {
            Log.d(TAG, "pay:onPurchasesUpdated false:responseCode=" + responseCode);
            payResult(false);
        } else {
            // On OK the list is dereferenced without a null check, so it must be non-null here.
            int nSiez = purchases.size();
            Purchase purchase = null;
            for (int i = 0; i < nSiez; i++) {
                purchase = purchases.get(i);
                if (purchase == null) {
                    continue;
                }
                mPurchaseList.add(purchase.getPurchaseToken());
            }
            Log.d(TAG, "pay:onPurchasesUpdated true:responseCode=" + responseCode);
            m_bIsRePay = false;
            // Consumption is asynchronous, so success is reported without waiting for the consume
            // responses.
            payConsumeOrder();
            payResult(true);
        }
    }

    /**
     * Called when the billing service setup is complete; on success the shop is initialized.
     *
     * @param responseCode setup result code.
     */
    @Override
    public void onBillingSetupFinished(int responseCode) {
        Log.d(TAG, "onBillingSetupFinished:responseCode=" + responseCode);
        // Any other code leaves mIsInit false and the shop unloaded; no retry starts here.
        if (responseCode == BillingResponse.OK) {
            mIsInit = true;
            initShop();
        }
    }

    public void initShop() {
        // Posting to the main looper runs the SKU query on the main thread whatever thread
        // delivered the setup callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initShopHandle();
            }
        });
    }

    public void initShopHandle() {

        Log.d(TAG, "initShopHandle");
        List<String> skuList = new ArrayList<>();
        Map<Integer, GoodsInfo> mapShopInfo = GoodsBuild.getAllGoods();
        // Without a goods map no SKU query is made, leaving the detail cache empty so later
        // payments fail.
        if (mapShopInfo == null) {
            Log.d(TAG, "initShopHandle mapShopInfo == null");
            return;
        }
        int nKey = -1;
        for (Map.Entry<Integer, GoodsInfo> entry : mapShopInfo.entrySet()) {
            nKey = entry.getKey();
            GoodsInfo goodsInfo = entry.getValue();
            if (goodsInfo == null) {
                Log.d(TAG, "initShopHandle goodsInfo == null,nKey=" + nKey);
                continue;
            }
            Log.d(TAG, "initShopHandle goodPiceStr=" + goodsInfo.goodPiceStr + ",nKey=" + nKey);
            // Each goods entry's goodPiceStr becomes a requested SKU id.
            skuList.add(goodsInfo.goodPiceStr);
        }
        Log.d(TAG, "initShopHandle11");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        Log.d(TAG, "initShopHandleHandle,responseCode=" + responseCode);
                        // On failure the cache is left as it was and existing purchases are not
                        // checked.
                        if (responseCode != BillingResponse.OK || skuDetailsList == null) {
                            Log.d(TAG, "initShopHandleHandle,false,responseCode=" + responseCode);
                            return;
                        }
                        // An empty result only logs; nothing is cached but paySelectOrder still
                        // runs.
                        if (skuDetailsList == null
                                || skuDetailsList.isEmpty()) {
                            Log.d(TAG, "initShopHandlerHandle,skuDetailsList == null or skuDetailsList.isEmpty()");
                        }
                        for (SkuDetails skuDetails : skuDetailsList) {
                            // put replaces an existing entry with the same SKU, so a repeated
                            // setup refreshes the cache.
                            mMapSkuDetails.put(skuDetails.getSku(), skuDetails);
                        }
                        // With the cache filled, owned but unconsumed purchases are picked up and
                        // consumed.
                        paySelectOrder();// 刷新订单
                    }
                });
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected");
        // Reconnects after 1000 ms on the main thread; a successful reconnect comes back through
        // onBillingSetupFinished, which loads the shop again.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        mBillingClient.startConnection(GooglePlayPay.this);
                    }
                }, 1000);
    }

    @Override
    protected void paySdkInitHandle() {
        Log.d(TAG, "paySdkInitHandle");
        // context is inherited; setListener(this) routes purchase updates to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context).setListener(this).build();
        // The connection is asynchronous; its result arrives in onBillingSetupFinished or
        // onBillingServiceDisconnected.
        mBillingClient.startConnection(this);
    }

    @Override
    protected void paySelectOrderHandle() {
        mPurchaseList.clear();
        Log.d(TAG, "paySelectOrderHandle");
        // Queries INAPP purchases the client already holds, matching the SKU type used for the
        // shop query.
        Purchase.PurchasesResult list = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        // The do/while(false) lets each break skip to the consume step; a failed query or null
        // list therefore consumes with an empty list.
        do {
            if (list == null || list.getResponseCode() != BillingResponse.OK) {
                break;
            }
            if (list.getPurchasesList() == null) {
                break;
            }
            List<Purchase> listPurchses = list.getPurchasesList();
            Log.d(TAG, "paySelectOrderHandle1");
            // An empty purchase list returns without running the consume step at all.
            if (listPurchses.isEmpty()) {
                Log.d(TAG, "paySelectOrderHandle2");
                return;
            }

            // For example, owned purchases with tokens A and B leave the list as [A, B], then both
            // are sent for consumption.
            for (Purchase purchase : listPurchses) {
                if (purchase == null) {
                    continue;
                }
                mPurchaseList.add(purchase.getPurchaseToken());
            }
        } while (false);
        Log.d(TAG, "paySelectOrderHandle3");
        payConsumeOrder();
    }

    /**
     * Google Play needs no separate user creation here.
     */
    @Override
    protected void payCreateUserHandle() {

    }

    /**
     * No server order is created before the billing flow.
     */
    @Override
    protected void payCreateOrderHandle() {

    }

    @Override
    protected void payBeginHandle() {
        // Until setup succeeds, a payment fails at once instead of reaching the SDK.
        if (!mIsInit) {
            Log.d(TAG, "payBegin:mIsInit == false");
            payResult(false);
            return;
        }
        paySDK();
    }

    @Override
    protected void paySDKHandle() {
        // orderInfo.goodPoint selects the goods entry whose goodPiceStr names the SKU.
        GoodsInfo goodsInfo = GoodsBuild.getGoodsInfo(orderInfo.goodPoint);
        // The do/while(false) lets invalid goods data break out to the shared failure log and
        // payResult(false).
        do {
            if (goodsInfo == null
                    || goodsInfo.goodPiceStr == null
                    || goodsInfo.goodPiceStr.isEmpty()) {
                break;
            }
            // 获取商品详情
            SkuDetails skuDetails = mMapSkuDetails.get(goodsInfo.goodPiceStr);
            // Details are missing if the shop query has not finished or the store did not return
            // this SKU.
            if (skuDetails == null) {
                Log.d(GooglePlayPay.class.getSimpleName(), "paySDKHandle :skuDetails == null");
                payResult(false);
                return;
            }
            BillingFlowParams businessPurchase = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails) // 商品详细信息
                    .build();
            // context must be an Activity for this cast; the launch code is only logged, and the
            // real outcome arrives later in onPurchasesUpdated.
            int responseCode = mBillingClient.launchBillingFlow((Activity) context, businessPurchase);
            if (responseCode == BillingResponse.OK) {
                Log.d(GooglePlayPay.class.getSimpleName(), "pay:result true:responseCode=" + responseCode);
            } else {
                Log.d(GooglePlayPay.class.getSimpleName(), "pay:result false:responseCode=" + responseCode);
            }
            return;
        } while (false);
        Log.d(GooglePlayPay.class.getSimpleName(), "paySDKHandle: goodsInfo == null\n" +
                "                || goodsInfo.goodPiceStr == null\n" +
                "                || goodsInfo.goodPiceStr.isEmpty(");
        payResult(false);
    }

    /**
     * Result of {@link BillingClient#consumeAsync}; failed consumptions are retried.
     *
     * @param responseCode  billing response code of the consumption.
     * @param purchaseToken token of the consumed purchase.
     */
    @Override
    public void onConsumeResponse(int responseCode, String purchaseToken) {
        Log.d(TAG, "PAY onConsumeResponse:responseCode=" + responseCode);
        // ITEM_NOT_OWNED is handled like success: the token leaves the list.
        if (responseCode == BillingResponse.ITEM_NOT_OWNED) {
            mPurchaseList.remove(purchaseToken);
            if (mPurchaseList.isEmpty()) {
                return;
            }
        } else if (responseCode != BillingResponse.OK) {
            // Any other failure resubmits the same token at once, keeping it in the list.
            mBillingClient.consumeAsync(purchaseToken, this);
        } else {
            mPurchaseList.remove(purchaseToken);
            if (mPurchaseList.isEmpty()) {
                return;
            }
        }
    }

    @Override
    protected void payConsumeOrderHandle() {
        // nSize is decremented on each removal so the first loop stays within the shrinking list.
        int nSize = mPurchaseList.size();
        Log.d(TAG, "payConsumeOrderHandle size = " + nSize);
        String purchaseToken = null;
        // drop blank tokens before consuming
        int i = 0;
        // i only advances past kept tokens, so a removal re-checks the same index: [A, " ", B]
        // becomes [A, B] with nSize 2.
        while (i < nSize) {
            purchaseToken = mPurchaseList.get(i);
            if (purchaseToken == null || purchaseToken.trim().isEmpty()) {
                mPurchaseList.remove(i);
                nSize--;
            } else {
                i++;
            }
        }
        // Each remaining token is submitted; its response arrives in onConsumeResponse.
        for (i = 0; i < nSize; i++) {
            purchaseToken = mPurchaseList.get(i);
            if (purchaseToken == null || purchaseToken.trim().isEmpty()) {
                continue;
            }
            Log.d(TAG, "payConsumeOrderHandle consumeAsync:i=" + i);
            mBillingClient.consumeAsync(purchaseToken, this);
        }
    }

    /**
     * Nothing to do: this billing flow reports through listeners, not activity results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void initAtApplication(Application application) {
        // Stores the code here because the dialog for a failure needs an Activity, available only
        // later.
        mErrorCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(application);
        Log.d(TAG, "Google Play Init code =" + mErrorCode);
    }

    @Override
    public void initAtGameActivity(Context context) {
        // The base setup runs first; the error dialog then uses context as an Activity and
        // mErrorCode as both error and request code.
        super.initAtGameActivity(context);
        if (mErrorCode != ConnectionResult.SUCCESS) {
            GoogleApiAvailability.getInstance().getErrorDialog((Activity) context, mErrorCode, mErrorCode).show();
        }
    }

    /**
     * Pressing home needs no billing action here.
     */
    @Override
    public void handleHome(Context context) {

    }
}

/*
 * Robolectric tests of the shop and billing calls the game makes through JavaJni, with Google Play
 * billing behind them. Shop and app info come back as JSON strings. Pay results reach the game
 * through ShadowJavaJni's count, last point and last result fields. The store here takes no money,
 * so a paid purchase is made by adding it to the account with TestAccount and handing it to
 * GooglePlayPay.onPurchasesUpdated. A purchase counts as consumed once the account no longer owns
 * it.
 */
package com.chen.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestAccount;
import com.chen.pay.common.GoodsBuild;
import com.chen.pay.common.OrderInfo;
import com.chen.pay.google.GooglePlayPay;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameStart;
import org.cocos2dx.game.ShadowJavaJni;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class JavaJniTest {
    private AppActivity activity;

    @Before
    public void startApp() {
        activity = GameStart.start();
    }

    @Test
    public void shopInfoListsTheFourPacksAndWhetherPayingIsOn() throws Exception {
        JSONObject shop = new JSONObject(JavaJni.getIntance().getShopInfo());
        JSONArray packs = shop.getJSONArray("shop");
        assertEquals(4, packs.length());
        // Index 1 is the second pack; its priceStr holds the pack2 product id, the same pack that
        // pay point 1 buys.
        assertEquals("com.bubble.shooter.classic.pop.pack2", packs.getJSONObject(1).getString("priceStr"));
        // havePay is 1 while paying is on and -1 once GoodsBuild turns it off. The finally block
        // turns it back on because the setting is static.
        assertEquals(1, shop.getInt("havePay"));

        GoodsBuild.setIsHavePay(false);
        try {
            assertEquals(-1, new JSONObject(JavaJni.getIntance().getShopInfo()).getInt("havePay"));
        } finally {
            GoodsBuild.setIsHavePay(true);
        }
    }

    @Test
    public void commonInfoDescribesTheApp() throws Exception {
        JSONObject info = new JSONObject(JavaJni.getIntance().getCommonInfo());
        assertEquals("Shooter Classic Pop", info.getString("gameName"));
        assertEquals("com.Cybetix.Shooter.Classic.Pop", info.getString("packageName"));
        assertEquals("we7asdgsqe3tzast", info.getString("shop_key"));
        assertEquals(1, info.getInt("IsDebug"));
        assertEquals(java.util.Locale.getDefault().getLanguage(), info.getString("SystemLanaguage"));
    }

    @Test
    public void purchaseOfAPackGoesThroughTheStoreWhichTakesNoMoney() {
        // Pay point 1 starts the flow for pack2. With nothing paid, the flow ends as one failed
        // result, -1, for point 1.
        String out = GameStart.output(() -> JavaJni.getIntance().pay(1));
        assertTrue(out.contains("billing flow for com.bubble.shooter.classic.pop.pack2"));
        assertEquals(1, ShadowJavaJni.payResults);
        assertEquals(1, ShadowJavaJni.lastPayPoint);
        assertEquals(-1, ShadowJavaJni.lastPayResult);
    }

    @Test
    public void unknownPackFailsWithoutABillingFlow() {
        // Point 9 has no pack, so the game gets -1 for it and no billing flow starts.
        String out = GameStart.output(() -> JavaJni.getIntance().pay(9));
        assertFalse(out.contains("billing flow"));
        assertEquals(9, ShadowJavaJni.lastPayPoint);
        assertEquals(-1, ShadowJavaJni.lastPayResult);
    }

    @Test
    public void paidPurchaseIsConsumedAndReported() {
        // The 100 ms idle lets the flow for point 2 begin before the purchase arrives.
        JavaJni.getIntance().pay(2);
        GameStart.idle(Duration.ofMillis(100));
        Purchase purchase = TestAccount.own("token-pack3");
        GooglePlayPay store = (GooglePlayPay) Pay.getIntance().getPayInterface();

        // The purchase is handed to the update listener with an OK response, the way the store
        // would deliver it.
        store.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
        GameStart.idle(Duration.ofMillis(100));

        assertEquals(2, ShadowJavaJni.lastPayPoint);
        assertEquals(1, ShadowJavaJni.lastPayResult);
        // The game gets 1 for point 2, and the purchase was consumed, so the account no longer
        // owns it.
        assertFalse(TestAccount.owns("token-pack3"));
    }

    @Test
    public void startConsumesAPurchaseLeftUnconsumed() {
        // A purchase still owned before the app starts is consumed during the start.
        TestAccount.own("token-left-over");
        GameStart.start();
        assertFalse(TestAccount.owns("token-left-over"));
    }

    @Test
    public void purchaseBeforeTheStoreIsConnectedFails() {
        final int[] result = {0};
        // This GooglePlayPay was never connected to the store. The callback writes 1 on success
        // and -1 on failure, so 0 would mean no answer came.
        new GooglePlayPay().pay(activity, new OrderInfo(1), (point, isSuccess) -> result[0] = isSuccess ? 1 : -1);
        GameStart.idle(Duration.ofMillis(100));
        assertEquals(-1, result[0]);
    }
}

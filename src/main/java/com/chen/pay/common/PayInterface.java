/*
 * Declares the contract a payment provider implements: startup hooks at application, activity and
 * game level, a pay call that reports its outcome through a callback, plus activity-result and
 * home handling.
 */
package com.chen.pay.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public interface PayInterface {
    /**
     * Takes a result callback alongside the order, so the outcome can be reported after this call
     * returns.
     */
    public boolean pay(Context context, OrderInfo orderInfo , PayResultInterface payResultInterface);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void initAtGameActivity(Context context);

    public void initAtActivity(Context context);

    public void initAtGame(Context context);

    public void initAtApplication(Application applcation);

    public void handleHome(Context context);
}

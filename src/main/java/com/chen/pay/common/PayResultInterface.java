/*
 * Callback that receives a payment outcome per numeric order id.
 */
package com.chen.pay.common;

public interface PayResultInterface {
    public void PayResult(int nOrderID, boolean bIsSuccess);
}

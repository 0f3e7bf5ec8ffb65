/*
 * Builds one purchase order from a generated order number and the goods looked up by point; the
 * goods stay null when no item uses that shopId.
 */
package com.chen.pay.common;

import java.util.Random;

public class OrderInfo {
 

    public int            	goodPoint       = 0;            // 用户选择要充值的物品      
    public GoodsInfo		goodInfo        = null;			// 充值物品内容
    public String          orider         	= "";         	// 订单号
    
    private static Random random = null;
    
    public OrderInfo(int point){
    	if (random == null){
    		random = new Random();
    	}
    	// nextInt(89999) + 10000 lies in 10000..99998, so five digits are always appended to the
    	// millisecond time.
    	orider =  String.valueOf(System.currentTimeMillis()) + String.valueOf(random.nextInt(89999)+10000);
    	goodInfo = GoodsBuild.getGoodsInfo(point);
    	goodPoint = point;
    }
    
    public void setOrider(String str){
    	orider = str;
    }
}

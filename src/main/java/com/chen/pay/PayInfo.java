/*
 * Holds static configuration: a JSON table of shop items, each with every field given as a string,
 * which GoodsBuild.initGoodsInfo parses, and the implementation class names that Pay.initAtApption
 * loads by reflection.
 */
package com.chen.pay;

/**
 * Every JSON item needs all twelve keys, because GoodsBuild reads each one with getString; numeric
 * fields must parse as integers, except price, which is a float.
 */
public class PayInfo {
	// ======== 应用配置
	// =============================================

	// 商品配置
	public static final String shopInfo = "{\"shop\":[ {\"id\":\"1\",\"name\":\"\",\"amout\":\"1\",\"price\":\"1.99\",\"proporte\":\"10\",\"gamePrice\":\"100\",\"unit\":\"$\",\"des\":\"\",\"showText\":\"200\",\"shopId\":\"0\",\"priceStr\":\"com.bubble.shooter.classic.pop.pack1\",\"remark\":\"200\"}, {\"id\":\"2\",\"name\":\"\",\"amout\":\"1\",\"price\":\"4.99\",\"proporte\":\"10\",\"gamePrice\":\"100\",\"unit\":\"$\",\"des\":\"\",\"showText\":\"550\",\"shopId\":\"1\",\"priceStr\":\"com.bubble.shooter.classic.pop.pack2\",\"remark\":\"500\"}, {\"id\":\"3\",\"name\":\"\",\"amout\":\"1\",\"price\":\"9.99\",\"proporte\":\"10\",\"gamePrice\":\"100\",\"unit\":\"$\",\"des\":\"\",\"showText\":\"1150\",\"shopId\":\"2\",\"priceStr\":\"com.bubble.shooter.classic.pop.pack3\",\"remark\":\"1000\"}, {\"id\":\"4\",\"name\":\"\",\"amout\":\"1\",\"price\":\"19.99\",\"proporte\":\"10\",\"gamePrice\":\"100\",\"unit\":\"$\",\"des\":\"\",\"showText\":\"2400\",\"shopId\":\"3\",\"priceStr\":\"com.bubble.shooter.classic.pop.pack4\",\"remark\":\"2000\"} ]}";

	// =========== 支付接口实现链接 ================
	// 填写支付接口实现类的完整类名
	public final static String[] m_sPaySdkClassNames = { "com.chen.pay.google.GooglePlayPay" };
}

/*
 * Holds one immutable shop item, built by GoodsBuild from one JSON entry.
 */
package com.chen.pay.common;

public class GoodsInfo {
	public final int goodID; // 道具的ID
	public final String goodName; // 道具名字
	public final int goodIndex; // 道具序号
	public final int goodAmout; // 道具数量
	public final float goodPice; // 道具价格
	public final String goodPiceStr; // 道具价格标识，用于google-play的支付
	public final String goodDes; // 道具描述
	public final String goodRemark; // 道具备注
	public final String showText; // 道具显示的文本
	public final int proporte; // 充值游戏内金币比例
	public final int gamePrice; // 1美元=多少游戏币
	public final String unit; // 货币单位

	/**
	 * Argument order differs from field order: the first argument sets goodIndex and the third
	 * sets goodID. GoodsBuild passes JSON id first and shopId third, so goodID equals the map key.
	 */
	public GoodsInfo(int index, String name, int id, int amout, float price, String priceStr,
			String des, String remark, String showText, int proporte, int gamePrice, String unit) {
		goodIndex = index;
		goodName = name;
		goodID = id;
		goodAmout = amout;
		goodPice = price;
		goodPiceStr = priceStr;
		goodDes = des;
		goodRemark = remark;
		this.showText = showText;
		this.proporte = proporte;
		this.gamePrice = gamePrice;
		this.unit = unit;
	}

}

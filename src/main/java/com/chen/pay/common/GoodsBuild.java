/*
 * Parses the goods JSON from PayInfo into a static map keyed by shopId, and keeps a copy of that
 * JSON with an added havePay flag for callers such as JavaJni.getShopInfo. initGoodsInfo must run
 * before getGoodsInfo or getAllGoods, which otherwise find the map null. setIsHavePay later
 * rewrites that flag in the stored JSON.
 */
package com.chen.pay.common;

import android.content.Context;

import com.chen.pay.PayInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsBuild {

	private static boolean g_bIsHavaPay = true;
	private static String shopJson = "";

	private static final String shop_key = "we7asdgsqe3tzast";

	private static Map<Integer, GoodsInfo> allGoods = null;

	public static GoodsInfo getGoodsInfo(int point) {
		return allGoods.get(point);
	}

	public static void initGoodsInfo(Context cxt) throws Exception {
		// A reused map is cleared first, so a parse error part-way through leaves only the items
		// read before it.
		if (allGoods == null) {
			allGoods = new HashMap<Integer, GoodsInfo>();
		} else {
			allGoods.clear();
		}

		shopJson = PayInfo.shopInfo;

		int id;
		int shopId;
		int amout;
		float price;
		String priceStr;
		String name;
		String des;
		String remark;
		String showText;
		String unit;
		int proporte;
		int gamePrice;

		JSONObject all = new JSONObject(shopJson);

		JSONArray shop = all.getJSONArray("shop");
		int count = shop.length();
		for (int i = 0; i < count; ++i) {
			JSONObject item = shop.optJSONObject(i);
			if (item == null) {
				continue;
			}

			id = 0;
			amout = 0;
			price = 0;
			shopId = 0;
			proporte = 0;
			gamePrice = 0;

			// getString throws JSONException when a key is missing, which aborts the whole parse;
			// non-numeric text makes Integer.valueOf or Float.valueOf throw NumberFormatException.
			String str_id = item.getString("id").trim();
			if (str_id != null && !str_id.isEmpty()) {
				id = Integer.valueOf(str_id);
			}

			name = item.getString("name").trim();

			String str_shopId = item.getString("shopId").trim();
			if (str_shopId != null && !str_shopId.isEmpty()) {
				shopId = Integer.valueOf(str_shopId);
			}

			String str_amout = item.getString("amout").trim();
			if (str_amout != null && !str_amout.isEmpty()) {
				amout = Integer.valueOf(str_amout);
			}

			String str_price = item.getString("price").trim();
			if (str_price != null && !str_price.isEmpty()) {
				price = Float.valueOf(str_price);
			}

			priceStr = item.getString("priceStr").trim();

			des = item.getString("des").trim();
			remark = item.getString("remark").trim();
			showText = item.getString("showText").trim();
			String str_proporte = item.getString("proporte");
			if (str_proporte != null && !str_proporte.isEmpty()) {
				proporte = Integer.valueOf(str_proporte);
			}
			String str_gamePrice = item.getString("gamePrice");
			if (str_gamePrice != null && !str_gamePrice.isEmpty()) {
				gamePrice = Integer.valueOf(str_gamePrice);
			}

			unit = item.getString("unit").trim();

			GoodsInfo info = new GoodsInfo(id, name, shopId, amout, price, priceStr, des, remark,
					showText, proporte, gamePrice, unit);
			// Items are keyed by shopId, not id: in the shipped table, id 3 is stored under key 2.
			// A repeated shopId replaces the earlier item.
			allGoods.put(shopId, info);
		}

		// havePay starts as 1 here, while setIsHavePay writes 1 or -1.
		all.put("havePay", 1);

		shopJson = all.toString();

		System.out.println("GoodsBuild：：shop:" + shopJson);
	}

	public static void setIsHavePay(boolean isHavePay) {
		int havePay = isHavePay ? 1 : -1;
		g_bIsHavaPay = isHavePay;
		try {
			// If shopJson does not parse, the exception is logged and the JSON stays unchanged,
			// but g_bIsHavaPay has already been set.
			JSONObject all = new JSONObject(shopJson);
			all.put("havePay", havePay);
			shopJson = all.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static boolean getIsHavaPay() {
		return g_bIsHavaPay;
	}

	public static String getShopJson() {
		return shopJson;
	}

	public static Map<Integer, GoodsInfo> getAllGoods() {
		return allGoods;
	}

	public static final String getShopKey() {
		return shop_key;
	}

}

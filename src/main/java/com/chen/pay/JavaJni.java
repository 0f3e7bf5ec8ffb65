/*
 * Relays purchase requests to the payment layer and purchase results back to native code, passing
 * through a Handler in both directions. pay posts a message, the handler calls payBegin, and Pay
 * starts the purchase. Its callback calls payResult, which posts again so that nativePayResult
 * runs on the handler's thread. init must run first, because it creates the single instance and
 * hands the Context to Pay.init.
 */
package com.chen.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.chen.common.CommonInfo;
import com.chen.pay.common.GoodsBuild;
import com.chen.pay.common.PayResultInterface;

public class JavaJni {

	private static JavaJni _singlen = null;// 类的唯一实例
	private Context mContext = null;

	public static void init(Context cxt) {

		// Only the first call creates the instance, but every call rebinds the Context and runs
		// Pay.init again.
		if (_singlen == null)
			_singlen = new JavaJni();

		JavaJni.getIntance().initContent(cxt);
	}

	public static JavaJni getIntance() {
		return _singlen;
	}

	public void initContent(Context cxt) {
		mContext = cxt;
		Pay.getIntance().init(cxt);
	}

	public JavaJni() {
	}

	private final int Message_Pay_Begin = 100;
	private final int Message_Pay_Result = 101;
	private final int Message_Get_Rank = 102;

	public void pay(int payId) {
		Message msg = handler.obtainMessage();
		msg.what = Message_Pay_Begin;
		msg.arg1 = payId;
		handler.sendMessage(msg);
	}

	public void payBegin(int payId) {
		System.out.println("JavaJni:payId=" + payId);
		Pay.getIntance().pay(mContext, payId, new PayResultInterface() {
			@Override
			public void PayResult(int point, boolean isSuc) {
				System.out.println("JavaJni:fanhui:point=" + point + ",isSuc=" + isSuc);
				payResult(point, isSuc);
			}

		});
	}

	public void payResult(int point, boolean isSuc) {
		Message msg = handler.obtainMessage();
		msg.what = Message_Pay_Result;
		msg.arg1 = point;
		// The native side gets 1 for success and -1 for failure; for example, a failed purchase of
		// point 2 arrives as nativePayResult(2, -1).
		msg.arg2 = isSuc ? 1 : -1;
		handler.sendMessage(msg);
	}

	public String getShopInfo() {
		return GoodsBuild.getShopJson();
	}

	public String getCommonInfo() {
		return CommonInfo.getJsonString();
	}

	public static native void nativePayResult(int point, int isSuc);

	public static native void nativeGetRank(String rank);

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs JavaJni, so that
	 * thread must have a Looper.
	 */
	private Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case Message_Pay_Begin:
				int index = msg.arg1;
				payBegin(index);
				break;
			case Message_Pay_Result:
				int point = msg.arg1;
				int isSuc = msg.arg2;
				nativePayResult(point, isSuc);
				break;

			case Message_Get_Rank:
				String obj = String.valueOf(msg.obj);
				nativeGetRank(obj);
				break;
			}
		}

	};
}

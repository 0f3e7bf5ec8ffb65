/*
 * Loads the goods table and creates, by reflection, the payment implementation named in PayInfo,
 * then forwards initialization and purchases to it. initAtApption must run before init and pay,
 * since it fills both the goods map and payInterface.
 */
package com.chen.pay;

import android.app.Application;
import android.content.Context;

import com.chen.pay.common.GoodsBuild;
import com.chen.pay.common.OrderInfo;
import com.chen.pay.common.PayInterface;
import com.chen.pay.common.PayResultInterface;

public class Pay {
	public PayInterface getPayInterface() {
		return payInterface;
	}

	private static Pay _single = null;// 类的唯一实例

	public static Pay getIntance() {
		if (_single == null)
			_single = new Pay();

		return _single;
	}

	private PayInterface payInterface = null; // 真实接口
	public boolean m_bInitSucc = false;
	private boolean m_bIsHavaInterface = false;

	/**
	 * Requires initAtApption to have created payInterface; the order looks up its goods by point,
	 * which is a shopId.
	 */
	public void pay(Context mcontext, int itemIndex, PayResultInterface payResult) {
		OrderInfo chargingInfo = new OrderInfo(itemIndex);
		payInterface.pay(mcontext, chargingInfo, payResult);
	}

	public void init(Context cxt) {
		if (cxt != null) {
			System.out.println("支付初始化");
		} else {
			System.out.println("支付初始化失败，context为空");
		}

		// Without an implementation, init stops here after logging, so initAtActivity never runs.
		if (!m_bIsHavaInterface) {
			System.out.println("支付初始化失败，payInterface为空");
			return;
		}
		payInterface.initAtActivity(cxt);
	}

	public void initAtApption(Application mApplication) {
		// 初始化道具内容
		try {
			GoodsBuild.initGoodsInfo(mApplication);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("无shop.sp或sp解析失败");
		}

		// 实例化具体支付接口;
		try {
			// Only the first class name is used, and the class needs a public no-argument
			// constructor for newInstance.
			payInterface = (PayInterface) Class.forName(PayInfo.m_sPaySdkClassNames[0])
					.newInstance();
			m_bIsHavaInterface = true;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		if (!m_bIsHavaInterface) {
			System.out.println("支付实例化失败！！！,payName=" + PayInfo.m_sPaySdkClassNames[0]);
		} else {
			payInterface.initAtApplication(mApplication);
		}
	}

}

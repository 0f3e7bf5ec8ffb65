/*
 * Base for payment implementations: each purchase step runs as a Handler message and is dispatched
 * to an abstract hook that subclasses supply. pay stores the context, order and result callback on
 * the instance, then posts PAY_BEGIN. Subclasses move the flow on through paySelectOrder,
 * payCreateOrder, paySDK and payConsumeOrder, and end it with payResult, which calls back with the
 * stored order's point. The order and callback are single fields, so a new pay call replaces those
 * of one still in progress.
 */
package com.chen.pay.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

public abstract class PayBase implements PayInterface {
	// 上下文句柄
	protected Context context;
	protected PayResultInterface payResult;
	protected OrderInfo orderInfo;
	// 充值服务器地址
	protected String url = "";
	// 需要充值图标
	protected String icons = "";

	private static final int PAY_BEGIN = 100;

	// 支付流程的消息
	private static final int PAY_INIT = 99;
	private static final int PAY_CREATE_USER = 101;
	private static final int PAY_SELECT_ORDER = 102;
	private static final int PAY_CREATE_ORDER = 103;
	private static final int PAY_SDK = 104;
	private static final int PAY_CUNTOM = 105;
	private static final int PAY_RESULT = 106;

	protected void paySelectOrder() {
		System.out.println("paySelectOrder");
		sendMessage(PAY_SELECT_ORDER);
	};

	protected void payCreateOrder() {
		System.out.println("payCreateOrder");
		sendMessage(PAY_CREATE_ORDER);
	};

	protected void payCreateUser() {
		System.out.println("payCreateUser");
		sendMessage(PAY_CREATE_USER);
	};

	protected void paySDK() {
		System.out.println("paySDK");
		sendMessage(PAY_SDK);
	};

	protected void payConsumeOrder() {
		System.out.println("payConsumeOrder");
		sendMessage(PAY_CUNTOM);
	};

	/**
	 * The result is posted rather than delivered directly, so the callback runs on the handler's
	 * thread after the current step returns; state is carried as 1 or -1.
	 */
	protected void payResult(boolean state) {
		Log.d("PayBase", "void payResult:" + String.valueOf(state));
		final Message msg = handler.obtainMessage();
		msg.what = PAY_RESULT;
		msg.arg1 = state ? 1 : -1;
		handler.sendMessage(msg);
	}

	protected void payResult(boolean state, int delay) {
		Log.d("PayBase", "void payResult:" + String.valueOf(state));
		final Message msg = handler.obtainMessage();
		msg.what = PAY_RESULT;
		msg.arg1 = state ? 1 : -1;
		// delay is in milliseconds.
		handler.sendMessageDelayed(msg, delay);
	}

	protected void payResultHandle(boolean state) {
		// Requires pay to have set orderInfo and payResult first.
		payResult.PayResult(orderInfo.goodPoint, state);
	}

	protected void sendMessage(int what) {
		System.out.println("sendMessage");
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessage(msg);
	}

	/**
	 * The handler is created at construction, so it binds to the Looper of the constructing
	 * thread.
	 */
	public Handler handler = new Handler() {
		public void dispatchMessage(android.os.Message msg) {
			System.out.println("PayBase-->handler" + msg.toString());
			switch (msg.what) {
			case PAY_INIT:
				Log.d("PayBase", "PAY_INIT->paySdkInitHandle");
				paySdkInitHandle();
				break;
			case PAY_BEGIN:
				Log.d("PayBase", "PAY_BEGIN->payBeginHandle");
				payBeginHandle();
				break;
			case PAY_SELECT_ORDER:
				Log.d("PayBase", "PAY_BEGIN->paySelectOrderHandle");
				paySelectOrderHandle();
				break;
			case PAY_CREATE_ORDER:
				Log.d("PayBase", "PAY_CREATE_ORDER->payCreateOrderHandle");
				payCreateOrderHandle();
				break;
			case PAY_SDK:
				Log.d("PayBase", "PAY_SDK->paySDKHandle");
				paySDKHandle();
				break;
			case PAY_RESULT:
				Log.d("PayBase", "PAY_RESULT->PayBase");
				boolean isPaySuc = msg.arg1 == 1;
				payResultHandle(isPaySuc);
				break;
			case PAY_CUNTOM:
				Log.d("PayBase", "PAY_CUNTOM->payConsumeOrderHandle");
				payConsumeOrderHandle();
				break;
			default:
			}
			// After the switch, super.dispatchMessage still runs, so a Message callback or an
			// overridden handleMessage also sees every message.
			super.dispatchMessage(msg);
		}
	};

	/** 支付启动 **/
	protected abstract void payBeginHandle();

	/** 鉴定支付结果、选择订单ID **/
	protected abstract void paySelectOrderHandle();

	/** 向服务器请求支付订单 **/
	protected abstract void payCreateOrderHandle();

	/** 向第三方接口申请支付 **/
	protected abstract void paySDKHandle();

	/** 告诉服务器，消耗支付的订单 **/
	protected abstract void payConsumeOrderHandle();

	/** SDK初始化 **/
	protected abstract void paySdkInitHandle();

	/** 创建用户 **/
	protected abstract void payCreateUserHandle();

	/** sdk初始化时执行的函数 */
	@Override
	public void initAtActivity(Context context) {
		System.out.println("PayBase init");
		// The context is stored before PAY_INIT is posted, so it is already set when
		// paySdkInitHandle runs on the handler.
		this.context = context;
		Message msg = handler.obtainMessage();
		msg.what = PAY_INIT;
		handler.sendMessage(msg);
	}

	/** 支付执行函数 */
	@Override
	public boolean pay(Context cxt, OrderInfo chargingInfo,
			PayResultInterface payResult) {
		System.out.println("PayBase Info pay:");
		this.context = cxt;
		this.orderInfo = chargingInfo;
		this.payResult = payResult;

		// 验证购买物品
		if (chargingInfo.goodInfo == null) {
			System.out.println("无此商品，ID= " + chargingInfo.goodPoint);

			// Unknown goods still reach the callback asynchronously: pay(7) with no shopId 7 posts
			// PAY_RESULT with -1, then payResultHandle calls PayResult(7, false), and JavaJni
			// forwards nativePayResult(7, -1).
			payResult(false);
			return false;
		}

		Message msg = handler.obtainMessage();
		msg.what = PAY_BEGIN;
		handler.sendMessage(msg);
		return true;
	}

	@Override
	public void initAtGame(Context cxt) {
		System.out.println("PayBase:initAtGame");
	}

	@Override
	public void initAtGameActivity(Context cxt) {
		System.out.println("PayBase:initAtGameActivity");
	}
}

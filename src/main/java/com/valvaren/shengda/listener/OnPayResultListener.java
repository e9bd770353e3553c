/*
 * Callback fired when a payment succeeds, told the payment type.
 */
package com.valvaren.shengda.listener;

/**
 * 支付结果监听类
 */
public interface OnPayResultListener {

	void onPaySucceed(String type);
}

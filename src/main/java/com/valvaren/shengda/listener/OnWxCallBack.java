/*
 * Callback receiving the error code from a WeChat API pay response.
 */
package com.valvaren.shengda.listener;

public interface OnWxCallBack {

	void onWXAPIPayResponse(int errorCode);
}

/*
 * Cancel and confirm callbacks for a selection made in a popup window.
 */
package com.valvaren.shengda.listener;

/**
 * 弹出框选中回调
 */
public interface OnPopupWindowSelectListener {

	void onSelectCancel();
	void onSelectEnsure();
}

/*
 * Empty marker interface; it declares no methods.
 */
package com.valvaren.shengda.widget.library.base.mvp;

public interface BaseView {
}

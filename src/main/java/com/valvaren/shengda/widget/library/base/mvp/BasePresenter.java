/*
 * Presenter contract of paired subscribe and unSubscribe calls, the bound of the base classes'
 * type parameter.
 */
package com.valvaren.shengda.widget.library.base.mvp;

public interface BasePresenter {

    void subscribe();

    void unSubscribe();
}

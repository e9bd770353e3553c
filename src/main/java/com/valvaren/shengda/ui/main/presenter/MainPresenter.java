/*
 * Presenter for the main screen. Its subscribe and unSubscribe hooks do nothing, and it holds no
 * state.
 */
package com.valvaren.shengda.ui.main.presenter;

import com.valvaren.shengda.ui.main.contract.MainContract;

public class MainPresenter implements MainContract.Presenter {

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
    }
}

/*
 * Presenter for the VIP purchase view that keeps the view and a disposable container. unSubscribe
 * clears the container, while subscribe and getVipSchemesData take no action.
 */
package com.valvaren.shengda.ui.vip.presenter;

import com.valvaren.shengda.ui.vip.contract.BuyVipContract;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

public class BuyVipPresenter implements BuyVipContract.Presenter {

  private BuyVipContract.View mView;
  private CompositeDisposable mDisposable;

  public BuyVipPresenter(BuyVipContract.View view) {
    mView = view;
    mDisposable = new CompositeDisposable();
  }

  @Override
  public void subscribe() {

  }

  @Override
  public void unSubscribe() {
    // clear disposes everything added so far but leaves the container usable for later requests.
    mDisposable.clear();
  }

  @Override
  public void getVipSchemesData(Map<String, String> params) {
  }
}

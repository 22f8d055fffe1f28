/*
 * Fills the fragment's presenter field from a Dagger Provider. injectMembers throws
 * NullPointerException for a null fragment and then assigns what the provider returns. The static
 * injectPresenter makes the same assignment without the null check. create wraps the constructor,
 * whose assert on the provider only runs when Java assertions are enabled.
 */
package com.brasanor.mlapp.features.orders.ui;

import com.brasanor.mlapp.features.orders.presentation.OrdersHistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersHistoryFragment_MembersInjector implements MembersInjector<OrdersHistoryFragment> {
  private final Provider<OrdersHistoryPresenter> presenterProvider;

  public OrdersHistoryFragment_MembersInjector(Provider<OrdersHistoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrdersHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OrdersHistoryFragment> create(Provider<OrdersHistoryPresenter> presenterProvider) {
    return new OrdersHistoryFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(OrdersHistoryFragment instance, Provider<OrdersHistoryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Supplies the activity's presenter field from a Provider, either for the whole instance through
 * injectMembers or through the static injectPresenter.
 */
package com.brasanor.mlapp.features.helpdesk.customerservice.ui;

import com.brasanor.mlapp.features.helpdesk.customerservice.presentation.ProductsCustomerServicePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsCustomerServiceActivity_MembersInjector
    implements MembersInjector<ProductsCustomerServiceActivity> {
  private final Provider<ProductsCustomerServicePresenter> presenterProvider;

  public ProductsCustomerServiceActivity_MembersInjector(
      Provider<ProductsCustomerServicePresenter> presenterProvider) {
    // The assert only runs when assertions are enabled. Otherwise a null provider shows up later
    // as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductsCustomerServiceActivity> create(
      Provider<ProductsCustomerServicePresenter> presenterProvider) {
    return new ProductsCustomerServiceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductsCustomerServiceActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each call, so whether activities share one presenter depends on
    // that provider's scope.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter, and unlike injectMembers it does not reject a null instance up front.
   */
  public static void injectPresenter(
      ProductsCustomerServiceActivity instance,
      Provider<ProductsCustomerServicePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

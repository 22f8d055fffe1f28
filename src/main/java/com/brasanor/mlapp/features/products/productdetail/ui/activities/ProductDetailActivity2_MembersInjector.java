/*
 * Dagger injector that fills the presenter field of ProductDetailActivity2 from a Provider. It
 * does this either on an instance through injectMembers or through the static injectPresenter.
 */
package com.brasanor.mlapp.features.products.productdetail.ui.activities;

import com.brasanor.mlapp.features.products.productdetail.presentation.ProductDetailHelperPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductDetailActivity2_MembersInjector implements MembersInjector<ProductDetailActivity2> {
  private final Provider<ProductDetailHelperPresenter> presenterProvider;

  public ProductDetailActivity2_MembersInjector(Provider<ProductDetailHelperPresenter> presenterProvider) {
    // This is a plain assert, so the null check runs only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductDetailActivity2> create(Provider<ProductDetailHelperPresenter> presenterProvider) {
    return new ProductDetailActivity2_MembersInjector(presenterProvider);
  }

  public void injectMembers(ProductDetailActivity2 instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Provider.get is called for each injection, so whether activities share a presenter depends
    // on the scope of the provider.
    instance.presenter = this.presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check; a null instance fails with NullPointerException
   * on the assignment.
   */
  public static void injectPresenter(ProductDetailActivity2 instance, Provider<ProductDetailHelperPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

/*
 * Gives a ProductReviewsFragment its presenter from a Dagger Provider, in the same steps as the
 * ProductReviewsFragment2 injector. The provider is held for the injector's lifetime and queried
 * once per injectMembers call, so each call assigns whatever the provider yields at that moment. A
 * null fragment is rejected before the provider is touched.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductReviewsFragment_MembersInjector implements MembersInjector<ProductReviewsFragment> {
  private final Provider<ProductReviewsPresenter> presenterProvider;

  public ProductReviewsFragment_MembersInjector(Provider<ProductReviewsPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductReviewsFragment> create(Provider<ProductReviewsPresenter> presenterProvider) {  
      return new ProductReviewsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductReviewsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ProductReviewsFragment instance, Provider<ProductReviewsPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}

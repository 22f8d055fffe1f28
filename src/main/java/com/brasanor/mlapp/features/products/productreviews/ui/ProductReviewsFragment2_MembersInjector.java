/*
 * Sets the presenter field of a ProductReviewsFragment2 from a Dagger Provider. injectMembers
 * rejects a null fragment with a NullPointerException and then asks the provider for a presenter.
 * The static injectPresenter makes the same assignment without the null check. create does the
 * same as the constructor, which keeps the provider for every later injection.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductReviewsFragment2_MembersInjector implements MembersInjector<ProductReviewsFragment2> {
  private final Provider<ProductReviewsPresenter> presenterProvider;

  public ProductReviewsFragment2_MembersInjector(Provider<ProductReviewsPresenter> presenterProvider) {  
    // The assert only runs when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductReviewsFragment2> create(Provider<ProductReviewsPresenter> presenterProvider) {  
      return new ProductReviewsFragment2_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductReviewsFragment2 instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(ProductReviewsFragment2 instance, Provider<ProductReviewsPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}

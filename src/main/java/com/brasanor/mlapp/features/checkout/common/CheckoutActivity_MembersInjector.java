/*
 * Dagger members injector that sets CheckoutActivity's reviewPurchasePresenter field from a
 * provider, fetching a presenter at each injection.
 */
package com.brasanor.mlapp.features.checkout.common;

import com.brasanor.mlapp.features.checkout.review.presentation.ReviewPurchasePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
  private final Provider<ReviewPurchasePresenter> reviewPurchasePresenterProvider;

  public CheckoutActivity_MembersInjector(Provider<ReviewPurchasePresenter> reviewPurchasePresenterProvider) {  
    assert reviewPurchasePresenterProvider != null;
    this.reviewPurchasePresenterProvider = reviewPurchasePresenterProvider;
  }

  public static MembersInjector<CheckoutActivity> create(Provider<ReviewPurchasePresenter> reviewPurchasePresenterProvider) {  
      return new CheckoutActivity_MembersInjector(reviewPurchasePresenterProvider);
  }

  @Override
  public void injectMembers(CheckoutActivity instance) {  
    // A null activity is rejected with a NullPointerException that has an explicit message,
    // instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this returns a shared or a new presenter depends on the provider passed in.
    instance.reviewPurchasePresenter = reviewPurchasePresenterProvider.get();
  }

  /**
   * Static variant that writes the same field without the null check, so a null instance fails
   * with a plain NullPointerException.
   */
  public static void injectReviewPurchasePresenter(CheckoutActivity instance, Provider<ReviewPurchasePresenter> reviewPurchasePresenterProvider) {  
    instance.reviewPurchasePresenter = reviewPurchasePresenterProvider.get();
  }
}

/*
 * Sets the activity's presenter field from a provider. Either the create factory or the
 * constructor gives an injector that rejects a null activity before assigning. The static
 * injectPresenter does the same assignment without the null check.
 */
package com.brasanor.mlapp.features.products.productreviews.ui;

import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WriteProductReviewActivity_MembersInjector implements MembersInjector<WriteProductReviewActivity> {
  private final Provider<ProductReviewSubmissionPresenter> presenterProvider;

  public WriteProductReviewActivity_MembersInjector(Provider<ProductReviewSubmissionPresenter> presenterProvider) {
    // The check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WriteProductReviewActivity> create(Provider<ProductReviewSubmissionPresenter> presenterProvider) {
      return new WriteProductReviewActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WriteProductReviewActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection. Whether this yields a fresh or a shared presenter
    // depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Makes no null check, so a null instance fails with a plain NullPointerException at the
   * assignment.
   */
  public static void injectPresenter(WriteProductReviewActivity instance, Provider<ProductReviewSubmissionPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}

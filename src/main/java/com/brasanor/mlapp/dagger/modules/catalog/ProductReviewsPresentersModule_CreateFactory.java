/*
 * Adapts ProductReviewsPresentersModule.create to Dagger's Factory interface. The constructor only
 * stores the module and one Provider per presenter dependency. Each get() asks every provider for
 * its value in parameter order (source, loading, feedback, failure report, toggle, validator),
 * hands the values to the module and throws if the module returns null. The providers decide
 * whether they return shared or new instances, and this class keeps no presenter between calls.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.features.products.productreviews.domain.WriteProductReviewSource;
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionPresenter;
import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionValidator;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ProductReviewValidationFeedback;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ReportReviewSubmissionFailure;
import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ToogleReviewSubmission;
import com.brasanor.mlapp.features.shared.transformers.LoadingWhileFetching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductReviewsPresentersModule_CreateFactory
    implements Factory<ProductReviewSubmissionPresenter> {
  /**
   * Module instance whose create() does the actual construction; it is held so that instance
   * method can be called.
   */
  private final ProductReviewsPresentersModule module;

  /**
   * One provider per create() parameter. None of them is queried until get() runs, so building the
   * factory builds no dependency.
   */
  private final Provider<WriteProductReviewSource> sourceProvider;

  private final Provider<LoadingWhileFetching> loadingWhileFetchingProvider;

  private final Provider<ProductReviewValidationFeedback> feedbackProvider;

  private final Provider<ReportReviewSubmissionFailure> reviewSubmissionFailureProvider;

  private final Provider<ToogleReviewSubmission> toogleSubmissionProvider;

  private final Provider<ProductReviewSubmissionValidator> validatorProvider;

  public ProductReviewsPresentersModule_CreateFactory(
      ProductReviewsPresentersModule module,
      Provider<WriteProductReviewSource> sourceProvider,
      Provider<LoadingWhileFetching> loadingWhileFetchingProvider,
      Provider<ProductReviewValidationFeedback> feedbackProvider,
      Provider<ReportReviewSubmissionFailure> reviewSubmissionFailureProvider,
      Provider<ToogleReviewSubmission> toogleSubmissionProvider,
      Provider<ProductReviewSubmissionValidator> validatorProvider) {
    // These asserts reject null arguments only when the JVM runs with assertions enabled. With
    // assertions off, a null is stored as given and shows up later as a NullPointerException
    // inside get().
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
    assert loadingWhileFetchingProvider != null;
    this.loadingWhileFetchingProvider = loadingWhileFetchingProvider;
    assert feedbackProvider != null;
    this.feedbackProvider = feedbackProvider;
    assert reviewSubmissionFailureProvider != null;
    this.reviewSubmissionFailureProvider = reviewSubmissionFailureProvider;
    assert toogleSubmissionProvider != null;
    this.toogleSubmissionProvider = toogleSubmissionProvider;
    assert validatorProvider != null;
    this.validatorProvider = validatorProvider;
  }

  @Override
  public ProductReviewSubmissionPresenter get() {
    // Each call queries all six providers again and calls module.create once, so two calls yield
    // two presenters unless the caller caches them. A null return becomes a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(
        module.create(
            sourceProvider.get(),
            loadingWhileFetchingProvider.get(),
            feedbackProvider.get(),
            reviewSubmissionFailureProvider.get(),
            toogleSubmissionProvider.get(),
            validatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used in place of the constructor; it goes through the same argument checks
   * and returns the result typed as Factory.
   */
  public static Factory<ProductReviewSubmissionPresenter> create(
      ProductReviewsPresentersModule module,
      Provider<WriteProductReviewSource> sourceProvider,
      Provider<LoadingWhileFetching> loadingWhileFetchingProvider,
      Provider<ProductReviewValidationFeedback> feedbackProvider,
      Provider<ReportReviewSubmissionFailure> reviewSubmissionFailureProvider,
      Provider<ToogleReviewSubmission> toogleSubmissionProvider,
      Provider<ProductReviewSubmissionValidator> validatorProvider) {
    return new ProductReviewsPresentersModule_CreateFactory(
        module,
        sourceProvider,
        loadingWhileFetchingProvider,
        feedbackProvider,
        reviewSubmissionFailureProvider,
        toogleSubmissionProvider,
        validatorProvider);
  }
}

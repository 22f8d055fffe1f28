/*
 * Adapts ProductReviewsPresentersModule.reviewSubmissionFailure to Dagger's Factory interface.
 * Only the module is stored, since the provider method takes no arguments, and get() delegates to
 * it on each call.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ReportReviewSubmissionFailure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductReviewsPresentersModule_ReviewSubmissionFailureFactory
    implements Factory<ReportReviewSubmissionFailure> {
  private final ProductReviewsPresentersModule module;

  public ProductReviewsPresentersModule_ReviewSubmissionFailureFactory(
      ProductReviewsPresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ReportReviewSubmissionFailure get() {
    // A null from the module becomes a NullPointerException with this message; otherwise the
    // module's result is returned unchanged.
    return Preconditions.checkNotNull(
        module.reviewSubmissionFailure(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReportReviewSubmissionFailure> create(
      ProductReviewsPresentersModule module) {
    return new ProductReviewsPresentersModule_ReviewSubmissionFailureFactory(module);
  }
}

/*
 * Adapts ProductReviewsPresentersModule.submissionValidator to Dagger's Factory interface. The
 * factory depends only on the module, because the validator needs no injected arguments, and get()
 * calls the module anew each time.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.features.products.productreviews.presentation.presenters.ProductReviewSubmissionValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductReviewsPresentersModule_SubmissionValidatorFactory
    implements Factory<ProductReviewSubmissionValidator> {
  private final ProductReviewsPresentersModule module;

  public ProductReviewsPresentersModule_SubmissionValidatorFactory(
      ProductReviewsPresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProductReviewSubmissionValidator get() {
    // Throws NullPointerException with this message if the module returns null; this class keeps
    // no validator between calls.
    return Preconditions.checkNotNull(
        module.submissionValidator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductReviewSubmissionValidator> create(
      ProductReviewsPresentersModule module) {
    return new ProductReviewsPresentersModule_SubmissionValidatorFactory(module);
  }
}

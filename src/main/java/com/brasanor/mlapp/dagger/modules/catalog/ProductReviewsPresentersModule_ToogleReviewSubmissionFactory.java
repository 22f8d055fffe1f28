/*
 * Adapts ProductReviewsPresentersModule.toogleReviewSubmission to Dagger's Factory interface. It
 * keeps just the module reference, and each get() asks that module for a ToogleReviewSubmission
 * and checks it is not null.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ToogleReviewSubmission;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductReviewsPresentersModule_ToogleReviewSubmissionFactory
    implements Factory<ToogleReviewSubmission> {
  private final ProductReviewsPresentersModule module;

  public ProductReviewsPresentersModule_ToogleReviewSubmissionFactory(
      ProductReviewsPresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ToogleReviewSubmission get() {
    // A null result raises a NullPointerException with this message, and each call reaches the
    // module again.
    return Preconditions.checkNotNull(
        module.toogleReviewSubmission(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ToogleReviewSubmission> create(ProductReviewsPresentersModule module) {
    return new ProductReviewsPresentersModule_ToogleReviewSubmissionFactory(module);
  }
}

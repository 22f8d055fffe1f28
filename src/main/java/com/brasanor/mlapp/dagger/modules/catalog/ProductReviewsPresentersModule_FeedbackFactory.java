/*
 * Adapts ProductReviewsPresentersModule.feedback to Dagger's Factory interface. It needs no
 * providers because the module method takes no parameters, and each get() calls the module again
 * and rejects a null result.
 */
package com.brasanor.mlapp.dagger.modules.catalog;

import com.brasanor.mlapp.features.products.productreviews.presentation.transformers.ProductReviewValidationFeedback;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductReviewsPresentersModule_FeedbackFactory
    implements Factory<ProductReviewValidationFeedback> {
  private final ProductReviewsPresentersModule module;

  public ProductReviewsPresentersModule_FeedbackFactory(ProductReviewsPresentersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProductReviewValidationFeedback get() {
    // Throws NullPointerException with this message if feedback() returns null; no instance is
    // kept between calls.
    return Preconditions.checkNotNull(
        module.feedback(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductReviewValidationFeedback> create(
      ProductReviewsPresentersModule module) {
    return new ProductReviewsPresentersModule_FeedbackFactory(module);
  }
}

/*
 * Abstract value type from which the Immutables processor generates
 * ImmutableWriteProductReviewViewModel and its builder. build requires generalScore and
 * conformantWithTerms, and the @Nullable attributes may be left unset. copy = false leaves out
 * with-style copy methods.
 */
package com.brasanor.mlapp.features.products.productreviews.presentation.models;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public abstract class WriteProductReviewViewModel {
  public abstract int generalScore();

  @Nullable
  public abstract String customerId();

  @Nullable
  public abstract String userName();

  @Nullable
  public abstract String title();

  @Nullable
  public abstract String comment();

  @Nullable
  public abstract Boolean recommendedByUser();

  @Nullable
  public abstract String userRegion();

  public abstract boolean conformantWithTerms();

  @Nullable
  public abstract List<ProductCharacteristicViewModel> evaluations();
}

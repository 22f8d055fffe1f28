/*
 * Declares a title row view model; builds require both title and layoutResource.
 */
package com.brasanor.mlapp.features.products.promotions.presentation.models;

import org.immutables.value.Value;

/**
 * Immutables generates ImmutableSelectionTitle, with a builder but no copy methods.
 */
@Value.Immutable(copy = false)
@Value.Style(jdkOnly = true)
public interface SelectionTitle extends SpecialOfferViewModel {
  /**
   * The title text.
   */
  String title();
}

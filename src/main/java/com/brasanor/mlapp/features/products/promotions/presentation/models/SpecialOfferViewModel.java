package com.brasanor.mlapp.features.products.promotions.presentation.models;

/**
 * Common base for the promotion view models; each one names its own layout resource.
 */
public interface SpecialOfferViewModel {
  /**
   * The layout to inflate the View for this view model.
   */
  int layoutResource();
}

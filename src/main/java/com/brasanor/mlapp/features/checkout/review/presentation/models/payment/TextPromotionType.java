package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

/**
 * Represents a section of a promotion. Ex: Topic or Disclaimer.
 */
public interface TextPromotionType {

    /**
     * These view types start at 101, which keeps them apart from the payment row view type 3.
     */
    int TYPE_TOPIC = 101;
    int TYPE_DISCLAIMER = 102;

    int viewType();
}

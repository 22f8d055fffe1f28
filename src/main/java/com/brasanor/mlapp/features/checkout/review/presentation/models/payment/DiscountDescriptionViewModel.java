/*
 * Promotion-text model whose concrete immutable class Immutables generates using JDK-only
 * collections.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class DiscountDescriptionViewModel implements TextPromotionType {
    public abstract String promotionText();
}

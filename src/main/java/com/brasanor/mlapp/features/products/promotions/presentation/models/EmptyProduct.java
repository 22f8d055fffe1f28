/*
 * Layout-only view model: ImmutableEmptyProduct.of(int) builds it, and instances are equal when
 * layoutResource matches.
 */
package com.brasanor.mlapp.features.products.promotions.presentation.models;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(allParameters = true, jdkOnly = true)
public interface EmptyProduct extends SpecialOfferViewModel {
}

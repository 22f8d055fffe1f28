/*
 * Layout-only view model: ImmutableCardUpperBound.of(int) builds it, and instances are equal when
 * layoutResource matches.
 */
package com.brasanor.mlapp.features.products.promotions.presentation.models;

import org.immutables.value.Value;

@Value.Immutable(copy = false)
@Value.Style(allParameters = true, jdkOnly = true)
public interface CardUpperBound extends SpecialOfferViewModel {

}

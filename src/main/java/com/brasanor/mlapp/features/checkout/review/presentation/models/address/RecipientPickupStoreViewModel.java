/*
 * Abstract value for a pickup recipient; ImmutableRecipientPickupStoreViewModel requires both
 * strings non-null.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.address;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class RecipientPickupStoreViewModel {

    public abstract String name();

    public abstract String identifierDocument();

}

/*
 * Abstract value type for one instalment option whose generated immutable builder requires all
 * four attributes and rejects a null description.
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.payment;

import java.io.Serializable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class PaymentInstallmentsViewModel implements Serializable {

    public abstract float amountPerParcel();

    public abstract String description();

    public abstract float totalPerInstalment();

    public abstract int position();
}

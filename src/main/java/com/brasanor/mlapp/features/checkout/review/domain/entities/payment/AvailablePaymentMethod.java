/*
 * Value type whose ImmutableAvailablePaymentMethod builder requires methodId, name and isValid;
 * legacyId and issuerPattern may be left null.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import android.support.annotation.Nullable;

import java.util.regex.Pattern;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface AvailablePaymentMethod {

    String methodId();

    String name();

    boolean isValid();

    @Nullable
    String legacyId();

    @Nullable
    Pattern issuerPattern();
}

/*
 * Address row for conventional scheduled delivery that adds an id, a zip-code restriction flag and
 * an optional reference, declares complement as nullable again, and answers
 * TYPE_CONVENTIONAL_SCHEDULED from addressType().
 */
package com.brasanor.mlapp.features.checkout.review.presentation.models.address;

import android.support.annotation.Nullable;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class ConventionalScheduledViewModel extends AddressViewModel {

    public abstract String id();

    public abstract boolean hasZipcodeRestriction();

    @Override
    @Nullable
    public abstract String complement();

    @Nullable
    public abstract String reference();

    @Override
    public int addressType() {
        return TYPE_CONVENTIONAL_SCHEDULED;
    }
}

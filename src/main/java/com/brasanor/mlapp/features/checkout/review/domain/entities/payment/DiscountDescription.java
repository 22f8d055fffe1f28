/*
 * Holds two optional string lists, topics and disclaimers; either may be null, so callers check
 * before iterating.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.payment;

import android.support.annotation.Nullable;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface DiscountDescription {

    @Nullable
    List<String> listTopics();

    @Nullable
    List<String> listDisclaimer();
}

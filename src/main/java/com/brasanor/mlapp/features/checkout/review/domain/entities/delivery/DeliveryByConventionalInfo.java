/*
 * Immutable value holding one package id, marked as a parameter so a single-argument of factory
 * can build it.
 */
package com.brasanor.mlapp.features.checkout.review.domain.entities.delivery;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public interface DeliveryByConventionalInfo {

    @Value.Parameter
    int packageId();

}

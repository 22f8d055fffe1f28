package com.brasanor.mlapp.features.helpdesk.preconditions.presentation;

import org.immutables.value.Value;

/**
 * Immutables generates ImmutablePreconditionsViewModel from this, using only JDK classes.
 */
@Value.Immutable @Value.Style(jdkOnly = true)
public abstract class PreconditionsViewModel {

    public abstract String precondition();

}

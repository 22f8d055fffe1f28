/*
 * Abstract single-string value; Immutables generates its null-rejecting immutable subclass using
 * JDK-only code.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.domain;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class PreconditionsExchangeCancellation {
    public abstract String preconditions();
}

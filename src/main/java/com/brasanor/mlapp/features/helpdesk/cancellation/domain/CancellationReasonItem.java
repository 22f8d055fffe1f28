/*
 * Immutable id and description pair; the Immutables processor generates
 * ImmutableCancellationReasonItem.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.domain;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class CancellationReasonItem {
  public abstract String id();
  public abstract String description();
}

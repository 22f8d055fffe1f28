/*
 * Immutable id and description pair for display; Immutables generates
 * ImmutableCancellationReasonsViewModel.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.presentation;

import org.immutables.value.Value;

@Value.Immutable
@Value.Style(jdkOnly = true)
public abstract class CancellationReasonsViewModel {
  public abstract String id();
  public abstract String description();
}

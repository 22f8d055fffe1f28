/*
 * Decides whether a reason payload from the network is usable: it must be non-null, with neither
 * id nor description flagged by Preconditions.isNullOrEmpty.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.infrastructure;

import com.brasanor.mlapp.features.helpdesk.cancellation.infrastructure.models.CancellationReasonItemPayload;
import com.brasanor.mlapp.utils.Preconditions;

public class CancellationReasonsValidations {
  /**
   * The checks short-circuit left to right, so a null payload returns false before any getter is
   * called; CancellationReasonsInfrastructure uses this as its filter predicate.
   */
  public static boolean validate(final CancellationReasonItemPayload cancellationReasonItemPayload) {
      return cancellationReasonItemPayload != null
              && hasId(cancellationReasonItemPayload.getId())
              && hasDescription(cancellationReasonItemPayload.getDescription());
  }

    private static boolean hasId(final String id) {
      return !Preconditions.isNullOrEmpty(id);
    }

    private static boolean hasDescription(final String description) {
      return !Preconditions.isNullOrEmpty(description);
    }
}

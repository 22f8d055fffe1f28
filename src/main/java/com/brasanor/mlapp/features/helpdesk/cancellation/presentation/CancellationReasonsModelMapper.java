/*
 * Converts domain cancellation reasons into presentation view models one item per call; the
 * presenter applies mapped to each item its pipeline emits.
 */
package com.brasanor.mlapp.features.helpdesk.cancellation.presentation;

import com.brasanor.mlapp.features.helpdesk.cancellation.domain.CancellationReasonItem;

import java.util.ArrayList;
import java.util.List;

public class CancellationReasonsModelMapper {
  private List<CancellationReasonsViewModel> viewModels;

  public CancellationReasonsModelMapper() {
    this.viewModels = new ArrayList<>();
  }

  public static CancellationReasonsModelMapper create() {
    return new CancellationReasonsModelMapper();
  }

  /**
   * Returns the same list instance the constructor created, not a copy.
   */
  public List<CancellationReasonsViewModel> getViewModels() {
    return this.viewModels;
  }

  /**
   * Copies id and description unchanged into a new ImmutableCancellationReasonsViewModel, whose
   * builder throws NullPointerException if either value is null.
   */
  public CancellationReasonsViewModel mapped(CancellationReasonItem cancellationReasonItem) {
    return ImmutableCancellationReasonsViewModel.builder()
            .id(cancellationReasonItem.id())
            .description(cancellationReasonItem.description())
            .build();
  }
}

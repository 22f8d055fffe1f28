/*
 * Screen contract for terms display, adding content rendering to the shared empty-state and
 * loading behaviour.
 */
package com.brasanor.mlapp.features.helpdesk.preconditions.presentation;

import com.brasanor.mlapp.features.shared.EmptyStateView;
import com.brasanor.mlapp.features.shared.LoadingContentView;

public interface PreconditionsView extends EmptyStateView, LoadingContentView {

    void showPreconditions(PreconditionsViewModel preconditionsViewModel);

}

/*
 * Two stateless mappings: presenter state to the view's render model, and UI events to presenter
 * actions.
 */
package mz.recenttransformer

import com.brasanor.mlapp.recent.presentation.state.RecentProductsState
import io.reactivex.functions.Function
import javax.inject.Inject
import mz.recentaction.RecentProductsAction
import mz.recentevent.RecentProductsUiEvent
import mz.recentpresentation.RecentProductsViewModel

// The recent-products screen's two mappings.
class RecentProductsViewModelTransformer @Inject constructor() : Function<RecentProductsState, RecentProductsViewModel> {
    /**
     * Copies field by field; nextUrl is not passed on.
     */
    override fun apply(state: RecentProductsState) =
        RecentProductsViewModel(state.loading, state.swiping, state.items, state.error)
}

/** A retry loads the first page again, as the first start does. */
class RecentProductsUiEventTransformer @Inject constructor() : Function<RecentProductsUiEvent, RecentProductsAction> {
    override fun apply(event: RecentProductsUiEvent): RecentProductsAction = when (event) {
        // Load clears the error, shows the loading indicator and replaces any running load with a
        // first-page fetch.
        RecentProductsUiEvent.ScreenStarted, RecentProductsUiEvent.Retry -> RecentProductsAction.Load
        RecentProductsUiEvent.Refresh -> RecentProductsAction.Refresh
        // The presenter may ignore it, on the last page or while a load runs.
        RecentProductsUiEvent.LoadMore -> RecentProductsAction.LoadMore
        RecentProductsUiEvent.BackClicked -> RecentProductsAction.Back
        RecentProductsUiEvent.GoHomeClicked -> RecentProductsAction.GoHome
    }
}

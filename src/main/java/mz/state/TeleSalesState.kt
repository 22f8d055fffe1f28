/*
 * Immutable state of the buy-by-phone screen.
 */
package mz.state

import mz.viewmodel.TeleSalesViewModel

/** The buy-by-phone screen's state: loading, the loaded number (shown when there is one) or the failure. */
data class TeleSalesState(
    val isLoading: Boolean = false,
    val viewModel: TeleSalesViewModel? = null,
    val error: Throwable? = null
) {
    /**
     * False while nothing is loaded; an empty phone string still counts as visible.
     */
    val isPhoneVisible: Boolean get() = viewModel?.phone != null
}

/*
 * Holds the order history screen's state as an immutable data class, changed by copying.
 */
package mz.state

import mz.model.OrderItem

/**
 * What the order history shows: the first load (full-screen spinner and error) or a later one (pull to refresh
 * and snackbar), loading, the last error, and the orders loaded so far.
 */
data class OrderHistoryState(
    val isInitialLoad: Boolean = true,
    val isLoading: Boolean = false,
    val error: Throwable? = null,
    val items: List<OrderItem> = emptyList(),
    val isLoaded: Boolean = false
) {
    /**
     * True whenever orders are held, even while loading or after an error; isEmpty instead needs a
     * finished, error-free load.
     */
    val hasItems: Boolean get() = items.isNotEmpty()

    /** Loaded without error and with no order. */
    val isEmpty: Boolean get() = isLoaded && error == null && items.isEmpty()
}

/*
 * The presenter sets one of these at a time: loading while fetching, then either the data or the
 * error.
 */
package mz.orderdetail

import mz.orderhistory.PackageViewModel

/** The order detail screen's state: loading, the loaded order's packages, or the error. */
data class OrderDetailState(
    val loading: Boolean = false,
    val error: Throwable? = null,
    val data: Data? = null
) {
    val isLoaded: Boolean get() = data != null

    data class Data(val orderId: String, val packages: List<PackageViewModel>)
}

/*
 * Exposes shared string ids as static fields, so Java code can pass them straight to getString or
 * a snackbar.
 */
package mz.productres

import mz.resources.R

/** The app's string resources, as the productstrings of this part of the app name them (an object, so the Java screens see it). */
object ProductStrings {
    @JvmField val error_feedback_snackbar = R.string.error_feedback_snackbar
    @JvmField val error_networking = R.string.error_networking
    @JvmField val try_again = R.string.try_again
    @JvmField val product_detail_title = R.string.product_detail_title
}

/*
 * Gives false when twa is absent, "0" or "false", or when the link is opaque (which throws).
 */
package common.text

import android.net.Uri

/** A link the wallet's pages mark to be opened as a trusted web page outside the web view ("twa=true"). */
fun String.isTwa(): Boolean = try {
    Uri.parse(this).getBooleanQueryParameter("twa", false)
} catch (e: UnsupportedOperationException) {
    false
}

/*
 * Turns a null bundle into Bundle.EMPTY; a present bundle returns itself.
 */
package mz.bundles

import android.os.Bundle

fun Bundle?.orEmpty(): Bundle = this ?: Bundle.EMPTY

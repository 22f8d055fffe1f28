/*
 * Reads a dimension resource as whole pixels, rounded by Android.
 */
package mz.resources

import android.content.Context
import androidx.annotation.DimenRes

fun Context.getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

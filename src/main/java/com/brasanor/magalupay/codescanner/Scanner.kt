/*
 * Holds the scanner screen's parcelable state: an optional error, loading and success flags, and
 * an optional dialog title and description.
 */
package com.brasanor.magalupay.codescanner

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class Scanner {
    @Parcelize
    data class State(
        val error: Throwable?,
        val loading: Boolean,
        val dialogTitle: String?,
        val dialogDescription: String?,
        val success: Boolean
    ): Parcelable
}

package com.brasanor.mlapp.base.legacy.ui.fragments

import android.os.Parcelable
import androidx.annotation.StringRes
import app.resources.R
import kotlinx.parcelize.Parcelize

/**
 * Data for generic alert dialog
 */
@Parcelize
data class DialogData(
    @StringRes val title: Int? = null,
    @StringRes val message: Int,
    @StringRes val positiveText: Int = R.string.dialog_ok,
    @StringRes val negativeText: Int = R.string.cancel_button
) : Parcelable

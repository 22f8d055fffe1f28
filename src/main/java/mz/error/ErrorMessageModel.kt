package mz.error

import androidx.annotation.DrawableRes

/** An error line under a field: its message and icon. */
data class ErrorMessageModel(val message: CharSequence, @DrawableRes val iconRes: Int)

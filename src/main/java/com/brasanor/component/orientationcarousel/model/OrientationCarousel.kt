/*
 * Holds the Parcelable data for one carousel page: image resource, texts, an optional button label
 * and an optional dark background colour.
 */
package com.brasanor.component.orientationcarousel.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

class OrientationCarousel {
    @Parcelize
    data class ComponentModel(
        @DrawableRes val image: Int,
        val title: String,
        val description: String,
        val buttonText: String? = null,
        val dark: Boolean = false,
        val darkColor: Int? = null
    ) : Parcelable
}

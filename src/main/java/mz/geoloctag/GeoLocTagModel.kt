package mz.geoloctag

import androidx.annotation.ColorInt

/** A product's location tag: its text (may hold simple HTML), its colour and icon. */
data class GeoLocTagModel(val label: String?, @ColorInt val color: Int, val iconUrl: String?)

package mz.promo

import androidx.annotation.ColorInt

/** What a promo banner asks for when tapped: an action of a type (e.g. a deep link) with its value. */
data class PromoBannerAction(val type: String, val value: String, val disclaimer: String? = null)

/** A promo banner (com.brasanor.component.promobanner.PromoBannerComponent): texts (simple HTML), colours, picture and action. */
data class PromoBannerModel(
    val title: String,
    val description: String,
    @ColorInt val backgroundColor: Int,
    @ColorInt val textColor: Int,
    val imageUrl: String?,
    val action: PromoBannerAction
)

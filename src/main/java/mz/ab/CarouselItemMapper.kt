/*
 * Describes one carousel page as a parcelable value, so it can travel in a Bundle, and offers a
 * factory that Java can call.
 */
package mz.ab

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/** A page of the orientation carousel: its picture, title and text. */
@Parcelize
data class CarouselItem(@DrawableRes val image: Int, val title: String, val description: String) : Parcelable

object CarouselItemMapper {
    @JvmStatic
    fun create(@DrawableRes image: Int, title: String, description: String) = CarouselItem(image, title, description)
}

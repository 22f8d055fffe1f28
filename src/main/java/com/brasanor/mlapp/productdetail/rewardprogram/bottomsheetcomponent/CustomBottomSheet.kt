/*
 * Parcelable and serializable models describe a custom bottom sheet: a title, a subtitle, an
 * optional description, and an icon given as a string or a drawable resource along with its
 * placement. The sheet also holds a list of styled buttons, each carrying an action string.
 */
package com.brasanor.mlapp.productdetail.rewardprogram.bottomsheetcomponent

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import java.io.Serializable

class CustomBottomSheet {

    @Parcelize
    data class ComponentModel(
        val title: String,
        val subtitle: String,
        val buttons: List<ButtonModel>,
        val description: String? = null,
        val icon: String? = null,
        @DrawableRes val iconRes: Int? = null,
        val iconPosition: IconPosition = IconPosition.NONE,
    ) : Parcelable, Serializable {

        @Parcelize
        data class ButtonModel(
            val label: String,
            val style: ButtonStyle,
            val action: String,
        ) : Parcelable, Serializable {

            enum class ButtonStyle {
                BTN_PRIMARY, BTN_GHOST_PRIMARY
            }
        }

        /**
         * NONE is the default placement when a model does not set one.
         */
        enum class IconPosition {
            NONE, INSIDE, OUTSIDE
        }
    }
}

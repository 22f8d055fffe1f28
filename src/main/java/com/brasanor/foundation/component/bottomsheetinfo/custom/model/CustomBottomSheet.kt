/*
 * Holds the data of a custom bottom sheet as nested Parcelable models: the sheet, its buttons, its
 * icon and its close button, with the outer class serving only as a namespace. @Parcelize writes
 * each model's fields into a Parcel, so every nested model must itself be Parcelable, as each one
 * is. Every field has a default except a button's label, style and action.
 */
package com.brasanor.foundation.component.bottomsheetinfo.custom.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

class CustomBottomSheet {

    /**
     * A bottom sheet (CustomBottomSheetComponent): its texts and buttons (the body), its icon and
     * its close button. Parcelable, so it travels in a Bundle.
     */
    @Parcelize
    data class ComponentModel(
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val buttons: List<ButtonModel> = emptyList(),
        val icon: IconModel = IconModel(),
        val closeButton: CloseButtonModel = CloseButtonModel()
    ) : Parcelable {

        /** A button of the body; [action] is what the sheet reports when it is tapped. */
        @Parcelize
        data class ButtonModel(val label: String, val style: ButtonStyle, val action: String) : Parcelable {
            enum class ButtonStyle { BTN_PRIMARY, BTN_GHOST_PRIMARY }
        }

        /** The icon: from [url], else [iconRes]; where it stands decides the sheet's layout. */
        @Parcelize
        data class IconModel(
            val url: String? = null,
            @DrawableRes val iconRes: Int? = null,
            val iconPosition: IconPosition = IconPosition.NONE
        ) : Parcelable {
            /**
             * NONE is the default, so an IconModel built with no arguments has NONE as its
             * position.
             */
            enum class IconPosition { NONE, INSIDE, OUTSIDE }
        }

        /** Whether the sheet shows a close button, and the action it reports. */
        @Parcelize
        data class CloseButtonModel(val showCloseButton: Boolean = true, val action: String? = null) : Parcelable
    }
}

/*
 * Holds the notification settings screen's state. The outer class is a data class, but its rows
 * are not and their enabled flag is mutable. Copies therefore share the same row objects, and rows
 * compare by identity.
 */
package com.brasanor.notification.shared.model

import androidx.annotation.StringRes
import java.io.Serializable
import mz.component.ButtonModel

/** The notification settings screen's list (a header, then one switch per kind of notice) and its save button. */
data class NotificationPreferencesViewModel(
    val config: List<PreferenceViewModel>,
    val saveButtonState: ButtonModel
) {

    /** One row: [TYPE_HEADER] (a text) or [TYPE_SWITCH] (a kind of notice, on or off as the user turns it). */
    class PreferenceViewModel(
        val type: Int,
        val key: String,
        @StringRes val title: Int,
        var enabled: Boolean = false
    )

    /** The dialog that explains the settings the first time they are offered. */
    data class ModalViewModel(
        @StringRes val title: Int,
        @StringRes val message: Int,
        @StringRes val action: Int
    ) : Serializable

    /**
     * Row type values: 0 for a header, 1 for a switch.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_SWITCH = 1
    }
}

/*
 * Defines the actions a reward bottom sheet can trigger, as a sealed hierarchy whose two
 * subclasses implement Parcelable by hand. Each writeToParcel writes the ActionType constant's
 * name, then any content, and the matching CREATOR reads them back in the same order. ActionType
 * also maps its lowercase value strings to constants through fromValue.
 */
package com.brasanor.mlapp.productdetail.rewardprogram.presentation.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * InAppAction does not override content, so it keeps the base default of null.
 */
sealed class BottomSheetAction(open val actionType: ActionType, open val content: String? = null) : Parcelable, Serializable {
    data class WebViewAction(
        override val actionType: ActionType,
        override val content: String?
    ) : BottomSheetAction(actionType, content) {
        companion object CREATOR : Parcelable.Creator<WebViewAction> {
            override fun createFromParcel(parcel: Parcel): WebViewAction {
                // The enum is restored from its constant name, so valueOf throws on an unknown
                // name, and the !! throws if the string read is null.
                return WebViewAction(
                    ActionType.valueOf(parcel.readString()!!),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<WebViewAction?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes the constant name, e.g. "WEB_VIEW", not its value "webview", since
            // createFromParcel restores it with valueOf.
            parcel.writeString(actionType.name)
            parcel.writeString(content)
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * A plain class whose hand-written equals, hashCode and toString use actionType alone, so two
     * instances with the same type are equal.
     */
    class InAppAction(
        override val actionType: ActionType
    ) : BottomSheetAction(actionType) {
        companion object CREATOR : Parcelable.Creator<InAppAction> {
            override fun createFromParcel(parcel: Parcel): InAppAction {
                // Reads the single string that writeToParcel writes.
                return InAppAction(ActionType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<InAppAction?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(actionType.name)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String {
            return "InAppAction(actionType=$actionType)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InAppAction) return false
            if (actionType != other.actionType) return false
            return true
        }

        override fun hashCode(): Int {
            return actionType.hashCode()
        }
    }

    enum class ActionType(val value: String) {
        SHARE_REWARD_URL("share_reward_url"),
        SHARE_URL("share_url"),
        WEB_VIEW("webview"),
        LOGIN("login"),
        CLOSE("close"),
        UNDEFINED("undefined");

        /**
         * Matching compares value, not name: "webview" gives WEB_VIEW, while "WEB_VIEW" or null
         * gives UNDEFINED.
         */
        companion object {
            // Falls back to UNDEFINED when no action type carries the given value.
            fun fromValue(findValue: String?) = values().find { it.value == findValue } ?: UNDEFINED
        }
    }
}

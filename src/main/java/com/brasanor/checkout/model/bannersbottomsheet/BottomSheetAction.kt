/*
 * Models the actions a bottom sheet can carry as a sealed family. One action opens a module with a
 * form id, and the other holds only its type. Each subclass is parceled on its own and writes its
 * ActionType by enum name, which CREATOR turns back into the constant with valueOf. Renaming a
 * constant therefore makes parcels that still hold the old name unreadable. ActionType also maps
 * an action string to a constant, falling back to UNDEFINED.
 */
package com.brasanor.checkout.model.bannersbottomsheet

import android.os.Parcel
import android.os.Parcelable

sealed class BottomSheetAction(
    open val type: ActionType
) : Parcelable {

    data class OpenMPayModuleAction(
        override val type: ActionType,
        val formId: String
    ) : BottomSheetAction(type) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The enum name, not its action string, is what is stored, since valueOf on the
            // reading side only accepts names.
            dest.writeString(type.name)
            dest.writeString(formId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OpenMPayModuleAction> {
                override fun createFromParcel(parcel: Parcel): OpenMPayModuleAction {
                    return OpenMPayModuleAction(
                        type = ActionType.valueOf(parcel.readString()!!),
                        formId = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<OpenMPayModuleAction?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class InAppAction(override val type: ActionType) : BottomSheetAction(type) {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type.name)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InAppAction> {
                override fun createFromParcel(parcel: Parcel): InAppAction {
                    return InAppAction(
                        type = ActionType.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<InAppAction?> {
                    return arrayOfNulls(size)
                }
            }
        }

    }

    enum class ActionType(val action: String) {
        OPEN_M_PAY_MODULE("open_mpay_module"),
        CLOSE("close"),
        CLOSE_BUTTON_MODAL("close_modal"),
        UNDEFINED("undefined");

        companion object {
            /**
             * Matches on the action string, not the enum name. For example, "close_modal" gives
             * CLOSE_BUTTON_MODAL, while null or "CLOSE" gives UNDEFINED.
             */
            fun findByAction(findValue: String?) =
                values().find { it.action == findValue }
                    ?: UNDEFINED
        }
    }
}

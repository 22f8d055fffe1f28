/*
 * Describes one button of a cashback modal: its button type, optional title and optional action.
 * It parcels them in the order type name, title, then a presence flag followed by the action's own
 * record. ModalCashback writes and reads each button of its list through this class.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable
import mz.button.ButtonType

data class ModalCashbackButton(
    val type: ButtonType,
    val title: String?,
    val action: ModalCashbackAction?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(type.name)
            writeString(title)
            if (action == null) {
                writeInt(0)
            } else {
                writeInt(1)
                action.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModalCashbackButton> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<ModalCashbackButton> {

        override fun createFromParcel(parcel: Parcel): ModalCashbackButton {
            return parcel.run {
                // The type name is always written without a flag, so it is read directly and must
                // match a ButtonType constant.
                val type = ButtonType.valueOf(readString()!!)
                val title = readString()
                // A flag of 0 means no action record follows, and any other value reads one
                // through ModalCashbackAction's CREATOR.
                val action = readInt().let {
                    if (it == 0) null
                    else ModalCashbackAction.CREATOR.createFromParcel(this)
                }

                ModalCashbackButton(type, title, action)
            }
        }

        override fun newArray(size: Int): Array<ModalCashbackButton?> {
            return arrayOfNulls(size)
        }

    }

}

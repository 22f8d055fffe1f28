/*
 * Carries a cashback modal's content (description, optional disclaimer, optional buttons, icon,
 * title and cashback type) across Android parcels. writeToParcel emits the fields in a fixed
 * order, and the nested ParcelCreator reads them back in that same order. The disclaimer and each
 * button are handed to their own writeToParcel and CREATOR. Each nullable nested object is framed
 * by a 0/1 presence int, so the writer and the reader must change together.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable
import mz.cashback.CashbackType

data class ModalCashback(
    val description: String?,
    val disclaimer: ModalCashbackDisclaimer?,
    val buttons: List<ModalCashbackButton>?,
    val icon: String?,
    val title: String?,
    val type: CashbackType
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(description)
            // A lone 0 marks a missing disclaimer, while 1 is followed by the disclaimer's own
            // record.
            if (disclaimer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                disclaimer.writeToParcel(this, flags)
            }
            if (buttons == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The count follows the presence flag. Two buttons yield 1, 2 and then two button
                // records, and an empty list writes 1, 0.
                writeInt(buttons.size)
                buttons.forEach {
                    it.writeToParcel(this, flags)
                }
            }
            writeString(icon)
            writeString(title)
            // The type is stored by constant name, so reading maps back to the constant with that
            // name.
            writeString(type.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModalCashback> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<ModalCashback> {
        override fun createFromParcel(parcel: Parcel): ModalCashback {
            return parcel.run {
                val description = readString()
                val disclaimer = readInt().let {
                    if (it == 0) null
                    else ModalCashbackDisclaimer.CREATOR.createFromParcel(this)
                }
                // The condition is evaluated first, so the presence flag is read before the count,
                // matching the write order.
                val buttons = if (readInt() == 0) null
                else (0 until readInt()).map {
                    ModalCashbackButton.CREATOR.createFromParcel(this)
                }
                val icon = readString()
                val title = readString()
                val type = CashbackType.valueOf(readString()!!)

                ModalCashback(description, disclaimer, buttons, icon, title, type)
            }
        }

        override fun newArray(size: Int): Array<ModalCashback?> {
            return arrayOfNulls(size)
        }

    }

}

/*
 * Holds sixteen integer theme slots in five groups (base, support, grayscale, interaction) and
 * moves them between Android components through a Parcel. writeToParcel and the CREATOR companion
 * form a matched pair: one writes every field as an Int in declaration order, and the other
 * rebuilds a Theme by reading the Ints back in that same order, so both sides must change
 * together.
 */
package com.brasanor.theme.model

import android.os.Parcel
import android.os.Parcelable

data class Theme(
    val baseSlot1: Int,
    val baseSlot2: Int,
    val baseSlot3: Int,
    val baseSlot4: Int,
    val baseSlot5: Int,
    val supportSlot1: Int,
    val supportSlot2: Int,
    val supportSlot3: Int,
    val supportSlot4: Int,
    val grayscaleSlot1: Int,
    val grayscaleSlot2: Int,
    val grayscaleSlot3: Int,
    val grayscaleSlot4: Int,
    val grayscaleSlot5: Int,
    val grayscaleSlot6: Int,
    val interactionSlot1: Int
) : Parcelable {

    /**
     * The Parcel keeps no field names, only sequence, so this order must match the order of the
     * readInt calls in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(baseSlot1)
        parcel.writeInt(baseSlot2)
        parcel.writeInt(baseSlot3)
        parcel.writeInt(baseSlot4)
        parcel.writeInt(baseSlot5)
        parcel.writeInt(supportSlot1)
        parcel.writeInt(supportSlot2)
        parcel.writeInt(supportSlot3)
        parcel.writeInt(supportSlot4)
        parcel.writeInt(grayscaleSlot1)
        parcel.writeInt(grayscaleSlot2)
        parcel.writeInt(grayscaleSlot3)
        parcel.writeInt(grayscaleSlot4)
        parcel.writeInt(grayscaleSlot5)
        parcel.writeInt(grayscaleSlot6)
        parcel.writeInt(interactionSlot1)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Theme> {
        override fun createFromParcel(parcel: Parcel): Theme {
            // Each readInt fills the next constructor parameter by position, so the first Int read
            // becomes baseSlot1 and the sixteenth becomes interactionSlot1.
            return Theme(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * The Parcelable machinery uses this to allocate typed arrays; slots start null until
         * filled.
         */
        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }
}

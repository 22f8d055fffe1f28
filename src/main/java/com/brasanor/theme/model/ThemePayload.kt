/*
 * Maps a JSON object with snake_case keys onto sixteen nullable String theme slots through Gson,
 * and lets the result travel between components as a Parcelable. Every slot defaults to null, so a
 * key absent from the JSON leaves that slot null instead of failing. writeToParcel and
 * createFromParcel must keep the same field order, because Parcel strings are matched by position
 * only. The slot groups mirror the integer fields of Theme, but nothing here converts one type
 * into the other.
 */
package com.brasanor.theme.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ThemePayload constructor(
    @field:SerializedName("base_slot_1") val baseSlot1: String? = null,
    @field:SerializedName("base_slot_2") val baseSlot2: String? = null,
    @field:SerializedName("base_slot_3") val baseSlot3: String? = null,
    @field:SerializedName("base_slot_4") val baseSlot4: String? = null,
    @field:SerializedName("base_slot_5") val baseSlot5: String? = null,
    @field:SerializedName("support_slot_1") val supportSlot1: String? = null,
    @field:SerializedName("support_slot_2") val supportSlot2: String? = null,
    @field:SerializedName("support_slot_3") val supportSlot3: String? = null,
    @field:SerializedName("support_slot_4") val supportSlot4: String? = null,
    @field:SerializedName("grayscale_slot_1") val grayscaleSlot1: String? = null,
    @field:SerializedName("grayscale_slot_2") val grayscaleSlot2: String? = null,
    @field:SerializedName("grayscale_slot_3") val grayscaleSlot3: String? = null,
    @field:SerializedName("grayscale_slot_4") val grayscaleSlot4: String? = null,
    @field:SerializedName("grayscale_slot_5") val grayscaleSlot5: String? = null,
    @field:SerializedName("grayscale_slot_6") val grayscaleSlot6: String? = null,
    @field:SerializedName("interaction_slot_1") val interactionSlot1: String? = null
) : Parcelable {

    /**
     * writeString accepts null and records it as null, so a slot that was missing in the JSON
     * stays null after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(baseSlot1)
        parcel.writeString(baseSlot2)
        parcel.writeString(baseSlot3)
        parcel.writeString(baseSlot4)
        parcel.writeString(baseSlot5)
        parcel.writeString(supportSlot1)
        parcel.writeString(supportSlot2)
        parcel.writeString(supportSlot3)
        parcel.writeString(supportSlot4)
        parcel.writeString(grayscaleSlot1)
        parcel.writeString(grayscaleSlot2)
        parcel.writeString(grayscaleSlot3)
        parcel.writeString(grayscaleSlot4)
        parcel.writeString(grayscaleSlot5)
        parcel.writeString(grayscaleSlot6)
        parcel.writeString(interactionSlot1)
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ThemePayload> {
        override fun createFromParcel(parcel: Parcel): ThemePayload {
            // Each readString supplies the next positional argument and returns null for any slot
            // written as null; reordering these calls or the writes would move values into the
            // wrong slots.
            return ThemePayload(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Used by the Parcelable machinery to allocate typed arrays, with every element starting
         * as null.
         */
        override fun newArray(size: Int): Array<ThemePayload?> {
            return arrayOfNulls(size)
        }
    }
}

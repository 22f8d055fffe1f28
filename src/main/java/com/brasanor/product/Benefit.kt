/*
 * Carries one benefit's identity, type, optional icon, unit and value, and its label and colors,
 * and parcels it as eight strings. writeToParcel and BenefitCreator share a fixed field order.
 * Each side depends on the other's order, so adding a field means adding it at the same position
 * in both.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * [Benefit] classe de modelo para beneficios
 */
data class Benefit(
    val id: String,
    val type: String,
    val icon: String?,
    val unitType: String?,
    val value: String?,
    val label: String,
    val backgroundColor: String,
    val textColor: String
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nullable icon, unitType and value go through writeString, which stores null itself, so
     * no presence flag is written before them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(type)
        out.writeString(icon)
        out.writeString(unitType)
        out.writeString(value)
        out.writeString(label)
        out.writeString(backgroundColor)
        out.writeString(textColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Benefit> = BenefitCreator()
    }

    class BenefitCreator : Parcelable.Creator<Benefit> {
        override fun createFromParcel(parcel: Parcel): Benefit {
            // Kotlin evaluates these named arguments left to right as written, so their order here
            // is the read order and must match writeToParcel.
            return Benefit(
                id = parcel.readString(),
                type = parcel.readString(),
                icon = parcel.readString(),
                unitType = parcel.readString(),
                value = parcel.readString(),
                label = parcel.readString(),
                backgroundColor = parcel.readString(),
                textColor = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Benefit?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a selectable product attribute: its display mode, its candidate values, a name, a
 * label and two selection flags. It parcels these in a fixed order. The values list is non-null,
 * so it is written as a bare size followed by its elements, with no presence flag. Booleans travel
 * as 1 or 0 ints, and the display mode travels as its enum constant name. Attribute and
 * DisplayMode are nested types used only through this class's fields.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ProductDetailAttribute(
    val displayMode: DisplayMode,
    val values: List<Attribute>,
    val name: String,
    val isAutoSelected: Boolean,
    val label: String,
    val showSelected: Boolean
) : Parcelable {

    constructor(parcel: Parcel) : this(
        DisplayMode.valueOf(parcel.readString()),
        parcel.readInt().let { arraySize ->
            val arrayAttributes = ArrayList<Attribute>(arraySize)
            for (i in 0 until arraySize) {
                // Attribute.createFromParcel resolves to the nested class's companion CREATOR.
                Attribute.createFromParcel(parcel).let { arrayAttributes.add(it) }
            }
            return@let arrayAttributes
        },
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(displayMode.name)
        parcel.writeInt(values.size)
        values.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        parcel.writeInt(if (isAutoSelected) 1 else 0)
        parcel.writeString(label)
        parcel.writeInt(if (showSelected) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailAttribute> {
        override fun createFromParcel(parcel: Parcel): ProductDetailAttribute = ProductDetailAttribute(parcel)
        override fun newArray(i: Int): Array<ProductDetailAttribute?>  = arrayOfNulls(i)
    }

    /**
     * Pairs one selectable value with whether delivery is available for it; the flag is parcelled
     * before the string.
     */
    data class Attribute(val isDeliveryAvailable: Boolean,
                         val value: String) : Parcelable{

        constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString())

        override fun describeContents(): Int  = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(if (isDeliveryAvailable) 1 else 0)
            parcel.writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<Attribute> {
            override fun createFromParcel(parcel: Parcel): Attribute = Attribute(parcel)
            override fun newArray(i: Int): Array<Attribute?>  = arrayOfNulls(i)
        }

    }

    enum class DisplayMode(val value: String) {

        SQUARE("square"),
        PICTURE("picture"),
        LIST("list"),
        UNDEFINED("undefined");

        companion object {
            /**
             * Matches on the lowercase value, not the constant name: "picture" gives PICTURE,
             * while "PICTURE", an unknown string or null give UNDEFINED.
             */
            fun findByValue(findValue: String?): DisplayMode {
                return DisplayMode.values().find {
                    it.value == findValue
                } ?: UNDEFINED
            }
        }

    }

}

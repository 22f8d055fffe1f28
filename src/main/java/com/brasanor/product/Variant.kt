/*
 * Describes one product variant by its productId, a main flag and voltage, colour and
 * specification texts, read from JSON through the Gson names and movable by Java serialization or
 * a Parcel. equals and hashCode cover all five fields, and writeToParcel and CREATOR share one
 * field order.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class Variant(
        @SerializedName("productId")
        private var productId: String? = null,
        @SerializedName("main")
        private var isMain: Boolean = false,
        @SerializedName("specification_description")
        private var specificationDescription: String? = null,
        @SerializedName("color_description")
        private var colorDescription: String? = null,
        @SerializedName("voltage_description")
        private var voltageDescription: String? = null,
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Variant) return false

        val variant = other
        if (productId != variant.productId) return false
        if (isMain != variant.isMain) return false
        if (specificationDescription != variant.specificationDescription) return false
        if (colorDescription != variant.colorDescription) return false
        if (voltageDescription != variant.voltageDescription) return false
        return true
    }

    override fun hashCode(): Int {
        // A null productId counts as 0; with all texts null and isMain false the result stays 0.
        var result = productId?.hashCode() ?: 0
        // the flag contributes 1 or 0, not Boolean.hashCode()
        result = 31 * result + (if (isMain) 1 else 0)
        result = 31 * result + (specificationDescription?.hashCode() ?: 0)
        result = 31 * result + (colorDescription?.hashCode() ?: 0)
        result = 31 * result + (voltageDescription?.hashCode() ?: 0)
        return result
    }

    /**
     * Joins the three texts with no separator in voltage, colour, specification order, e.g.
     * "220V", "Blue", "64GB" give "220VBlue64GB"; a null field appears as the text null.
     */
    override fun toString(): String {
        return "$voltageDescription$colorDescription$specificationDescription"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        // isMain is a non-null Boolean, so a single 1 or 0 int is written with no presence flag.
        dest.writeInt(if (isMain) 1 else 0)
        dest.writeString(specificationDescription)
        dest.writeString(colorDescription)
        dest.writeString(voltageDescription)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Variant> {
            // Reads back in write order; every string may be null and none is forced non-null.
            override fun createFromParcel(source: Parcel): Variant {
                val productId = source.readString()
                val isMain = source.readInt() != 0
                val specificationDescription = source.readString()
                val colorDescription = source.readString()
                val voltageDescription = source.readString()
                return Variant(productId, isMain, specificationDescription, colorDescription, voltageDescription)
            }

            override fun newArray(size: Int): Array<Variant?> {
                return arrayOfNulls(size)
            }
        }
    }

}

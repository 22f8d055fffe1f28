/*
 * Describes one add-on offer with its id, description, price text, durations in years, months and
 * days, and whether it is selected. Gson fills the fields from the snake_case JSON keys named in
 * the annotations. The same fields are parcelled as six ints and strings followed by the selected
 * flag as an int. ProductAddon also writes and reads these items inline, so any change to the
 * field order here also changes its parcel format. equals and hashCode cover all seven fields.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import mz.offer.Offer
import com.google.gson.annotations.SerializedName

/**
 * The defaults of 0, null and false apply to fields that Kotlin callers leave out of the
 * constructor.
 */
class ProductAddonItem(
    @field:SerializedName("id")
    override val id: Int = 0,
    @field:SerializedName("description")
    override val description: String? = null,
    @field:SerializedName("price")
    override val price: String? = null,
    @field:SerializedName("duration_in_years")
    val durationYears: Int = 0,
    @field:SerializedName("duration_in_months")
    override val durationMonths: Int = 0,
    @field:SerializedName("duration_in_days")
    val durationDays: Int = 0,
    @field:SerializedName("is_selected")
    override val isSelected: Boolean = false
) : Offer, Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Seven values are written per item, in the same order as createFromParcel reads them.
     * ProductAddon relies on that count to find where each item ends.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(description)
        dest.writeString(price)
        dest.writeInt(durationYears)
        dest.writeInt(durationMonths)
        dest.writeInt(durationDays)
        // isSelected is stored as 1 or 0, and the reader treats any non-zero int as true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductAddonItem) return false

        if (id != other.id) return false
        if (description != other.description) return false
        if (price != other.price) return false
        if (durationYears != other.durationYears) return false
        if (durationMonths != other.durationMonths) return false
        if (durationDays != other.durationDays) return false
        if (isSelected != other.isSelected) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the int id itself. For example, id 2 with every other field null,
        // zero or false gives 2·31^6 = 1775007362.
        var result = id
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + durationYears
        result = 31 * result + durationMonths
        result = 31 * result + durationDays
        result = 31 * result + (if (isSelected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ProductAddonItem(id=$id, description=$description, price=$price, durationYears=$durationYears, durationMonths=$durationMonths, durationDays=$durationDays, isSelected=$isSelected)"
    }

    companion object {
        @JvmField
        val CREATOR = ProductAddonItemCreator()
    }

    class ProductAddonItemCreator : Parcelable.Creator<ProductAddonItem> {
        override fun createFromParcel(parcel: Parcel): ProductAddonItem {
            return ProductAddonItem(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ProductAddonItem?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds one warranty offer with its id, duration, price, type, descriptive texts, status and
 * category identifiers, read from JSON through the Gson names and movable by Java serialization or
 * a Parcel. equals, hashCode and toString all cover the same thirteen fields, so two objects are
 * equal only when every field matches. writeToParcel and CREATOR.createFromParcel share one field
 * order in which duration, price and typeID, the nullable numbers, each get a 0/1 presence int
 * before their value.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * The defaults 0, 0.0F and 0 for duration, price and typeID, and null for the rest, apply when a
 * constructor call omits those arguments; all three numbers can still hold null.
 */
class Warranty(
        @SerializedName("id")
        private var id: String? = null,
        @SerializedName("duration")
        private var duration: Int? = 0,
        @SerializedName("price")
        private var price: Float? = 0.0F,
        @SerializedName("image")
        private var image: String? = null,
        @SerializedName("type")
        private var type: String? = null,
        @SerializedName("description")
        private var description: String? = null,
        @SerializedName("reference")
        private var reference: String? = null,
        @SerializedName("brand")
        private var brand: String? = null,
        @SerializedName("model")
        private var model: String? = null,
        @SerializedName("status")
        private var status: String? = null,
        @SerializedName("type_id")
        private var typeID: Int? = 0,
        @SerializedName("categoryID")
        private var categoryID: String? = null,
        @SerializedName("subCategoryID")
        private var subCategoryID: String? = null,
) : Serializable, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Checks the thirteen fields in declaration order and returns false at the first mismatch;
     * with price compared as objects, NaN equals NaN and 0.0F differs from -0.0F, matching the
     * Float hash used in hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Warranty) return false

        val warranty = other
        if (id != warranty.id) return false
        if (duration != warranty.duration) return false
        // compared as objects, so equals() semantics apply rather than IEEE comparison
        if ((price as Any?) != (warranty.price as Any?)) return false
        if (image != warranty.image) return false
        if (type != warranty.type) return false
        if (description != warranty.description) return false
        if (reference != warranty.reference) return false
        if (brand != warranty.brand) return false
        if (model != warranty.model) return false
        if (status != warranty.status) return false
        if (typeID != warranty.typeID) return false
        if (categoryID != warranty.categoryID) return false
        if (subCategoryID != warranty.subCategoryID) return false

        return true
    }

    /**
     * Folds the fields in the same order as equals with result = 31 * result + h, null counting as
     * 0; an object built with no arguments hashes to 0, since the defaults 0, 0.0F and 0 also hash
     * to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (typeID?.hashCode() ?: 0)
        result = 31 * result + (categoryID?.hashCode() ?: 0)
        result = 31 * result + (subCategoryID?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field by name; a null field prints as null.
     */
    override fun toString(): String {
        return "Warranty(" +
                "id=$id, " +
                "duration=$duration, " +
                "price=$price, " +
                "image=$image, " +
                "type=$type, " +
                "description=$description, " +
                "reference=$reference, " +
                "brand=$brand, " +
                "model=$model, " +
                "status=$status, " +
                "typeID=$typeID, " +
                "categoryID=$categoryID, " +
                "subCategoryID=$subCategoryID)"
    }

    /**
     * Writes strings directly and each nullable number as 0 alone or 1 then its value, e.g. a
     * duration of 12 as 1, 12 and a null duration as 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (duration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The fields are var, so the null check above does not smart-cast them and !! is
            // needed to read them as non-null.
            dest.writeInt(duration!!)
        }
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(price!!)
        }
        dest.writeString(image)
        dest.writeString(type)
        dest.writeString(description)
        dest.writeString(reference)
        dest.writeString(brand)
        dest.writeString(model)
        dest.writeString(status)
        if (typeID == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(typeID!!)
        }
        dest.writeString(categoryID)
        dest.writeString(subCategoryID)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Warranty> {
            // Reads in write order; a leading 0 restores null for duration, price or typeID rather
            // than the constructor default.
            override fun createFromParcel(source: Parcel): Warranty {
                val id = source.readString()
                val duration = if (source.readInt() == 0) null else source.readInt()
                val price = if (source.readInt() == 0) null else source.readFloat()
                val image = source.readString()
                val type = source.readString()
                val description = source.readString()
                val reference = source.readString()
                val brand = source.readString()
                val model = source.readString()
                val status = source.readString()
                val typeID = if (source.readInt() == 0) null else source.readInt()
                val categoryID = source.readString()
                val subCategoryID = source.readString()
                // The thirteen values go in positionally in declaration order; swapping two String
                // arguments would still compile but mix up the fields.
                return Warranty(id, duration, price, image, type, description, reference, brand, model, status, typeID, categoryID, subCategoryID)
            }

            override fun newArray(size: Int): Array<Warranty?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Product details mapped from JSON by Gson and exposed through the ProductInfo interface, made
 * Parcelable so they can travel between Android components. writeToParcel flattens the fields in
 * constructor order, and frames the variations list with a presence flag and a size.
 * CREATOR.createFromParcel reads them back in exactly that sequence. Adding or reordering a field
 * means changing both methods together, or later values are read into the wrong properties.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import mz.product.ProductInfo
import mz.product.Variation
import com.google.gson.annotations.SerializedName

data class BasicInformation(@SerializedName("name")
                            override var name: String? = null,
                            @SerializedName("brand")
                            override var brand: String? = null,
                            @SerializedName("reference")
                            var reference: String? = null,
                            @SerializedName("shipping_availability")
                            override var shippingAvailability: String? = null,
                            @SerializedName("variations")
                            override var variations: List<Variation>? = null,
                            @SerializedName("category_id")
                            override var categoryId: String? = null,
                            @SerializedName("category_name")
                            override var categoryName: String? = null,
                            @SerializedName("subcategory_id")
                            override var subcategoryId: String? = null,
                            @SerializedName("subcategory_name")
                            override var subcategoryName: String? = null,
                            @SerializedName("complete_image_url")
                            val completeImageUrl: String? = null): ProductInfo, Serializable, Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(brand)
        parcel.writeString(reference)
        parcel.writeString(shippingAvailability)
        // 0 marks a null list; 1 is followed by the size and the items
        variations?.apply {
            parcel.writeInt(1)
            parcel.writeInt(size)
            // Each variation is written as a Java-serialized object, which requires Variation to
            // implement Serializable.
            forEach { variation -> parcel.writeSerializable(variation) }
        } ?: parcel.writeInt(0)
        parcel.writeString(categoryId)
        parcel.writeString(categoryName)
        parcel.writeString(subcategoryId)
        parcel.writeString(subcategoryName)
        // Written last, matching the tenth constructor argument read at the end of
        // createFromParcel.
        parcel.writeString(completeImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicInformation> {
        override fun createFromParcel(parcel: Parcel): BasicInformation {
            return BasicInformation(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<Variation>().apply {
                        parcel.readInt().let { size ->
                            for (index in 0 until size) {
                                // Cast back from Serializable; a value of another type at this
                                // position throws at runtime.
                                add(parcel.readSerializable() as Variation)
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        /**
         * Required by the Parcelable contract for creating arrays; every entry starts as null.
         */
        override fun newArray(size: Int): Array<BasicInformation?> {
            return arrayOfNulls(size)
        }
    }
}

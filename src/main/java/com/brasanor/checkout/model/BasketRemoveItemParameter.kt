/*
 * Carries the details of a basket item being removed, along with optional recommendation and
 * showcase context, so it can be passed between Android components as a Parcelable or through Java
 * serialization. writeToParcel flattens the properties in declaration order, and the nested
 * creator reads them back in exactly that order. Adding, removing or reordering a property
 * therefore means changing both methods together. Nullable Int and Boolean values are sent as a
 * presence flag, followed by the value only when it is present. The non-null strings and the
 * cashback lists are read back with !!, so a null there throws.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class BasketRemoveItemParameter(
    val screen: String,
    val sku: String,
    val title: String,
    val sellerName: String,
    val price: Double,
    val quantity: Int,
    val brand: String,
    val categoryId: String,
    val sellerId: String,
    val isLoyalty: Boolean,
    val cashbackAmount: List<String>,
    val cashbackPercent: List<String>,

    val simpleResponse: Boolean = true,

    val recommendationUrl: String? = null,

    val showcasePosition: Int? = null,

    val showcaseName: String? = null,

    val listName: String? = null,

    val formatLayout: String? = null,

    val isRecommendation: Boolean? = null,

    val algorithm: String? = null,

    val recommendationName: String? = null,

    val position: Int = 1,

    val badges: List<String>? = null,
    val geoLocTag: String? = null,
    val query : String? = null
) : Serializable, Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screen)
        parcel.writeString(sku)
        parcel.writeString(title)
        parcel.writeString(sellerName)
        parcel.writeDouble(price)
        parcel.writeInt(quantity)
        parcel.writeString(brand)
        parcel.writeString(categoryId)
        parcel.writeString(sellerId)
        parcel.writeInt(if (isLoyalty) 1 else 0)
        parcel.writeStringList(cashbackAmount)
        parcel.writeStringList(cashbackPercent)
        parcel.writeInt(if (simpleResponse) 1 else 0)
        parcel.writeString(recommendationUrl)
        // For showcasePosition = 3 this writes 1 then 3, while null writes only 0, which is why
        // the reader checks the flag before reading a second int.
        parcel.writeInt(showcasePosition?.let { 1 } ?: 0)
        showcasePosition?.let { parcel.writeInt(it) }
        parcel.writeString(showcaseName)
        parcel.writeString(listName)
        parcel.writeString(formatLayout)
        parcel.writeInt(isRecommendation?.let { 1 } ?: 0)
        // isRecommendation = false writes 1 then 0, which keeps it distinct from null, since null
        // writes a single 0.
        isRecommendation?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(algorithm)
        parcel.writeString(recommendationName)
        parcel.writeInt(position)
        // badges may be null, and writeStringList records a null list as such, so
        // createStringArrayList returns null for it, whereas the two cashback lists are forced
        // non-null on reading.
        parcel.writeStringList(badges)
        parcel.writeString(geoLocTag)
        parcel.writeString(query)
    }

    companion object {
        @JvmField
        val CREATOR = BasketRemoveItemParameterCreator()
    }

    class BasketRemoveItemParameterCreator : Parcelable.Creator<BasketRemoveItemParameter> {
        override fun createFromParcel(parcel: Parcel): BasketRemoveItemParameter {
            return BasketRemoveItemParameter(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BasketRemoveItemParameter?> {
            return arrayOfNulls(size)
        }
    }
}

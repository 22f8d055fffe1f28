/*
 * Carries a product's image list through Android parcels so it can pass between screens. The
 * product wraps an optional Detail, which writes its image strings after a presence flag. The
 * creator reads the flag and then the Detail in that same order. fromModel builds one from a
 * ProductModel by copying its id, title and images.
 */
package com.brasanor.mlapp.productdetail

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.product.Product
import java.io.Serializable
import com.google.gson.annotations.SerializedName
import mz.model.ProductModel

/**
 * details seeds the mutable detail field; the no-argument form used by fromModel leaves it null,
 * as does a parcel whose flag is 0.
 */
class ProductDetailForMap(details: Detail? = null) : Product() {

    @field:SerializedName("details")
    var detail: Detail? = details

    /** The images as the stores map reads them, and the server path they sit under. */
    val media: Detail? get() = detail
    val imageBaseUrl: String? get() = imagePath

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the optional detail payload
        if (detail == null) out.writeInt(0)
        else {
            out.writeInt(1)
            detail?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmStatic
        fun fromModel(model: ProductModel) = ProductDetailForMap().apply {
            id = model.id
            title = model.title
            detail = Detail().apply { images = model.images }
        }

        @JvmField val CREATOR = object : Parcelable.Creator<ProductDetailForMap> {

            override fun createFromParcel(parcel: Parcel) =
                ProductDetailForMap(
                    parcel.run {
                        when (readInt()) {
                            0 -> null
                            else -> Detail.CREATOR.createFromParcel(parcel)
                        }
                    }
                )

            override fun newArray(size: Int): Array<ProductDetailForMap?> = arrayOfNulls(size)
        }
    }

    data class Detail(var images: List<String>? = null) :
        Serializable, Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // A null list is written as a null marker, so createStringArrayList restores it as
            // null rather than as an empty list.
            out.writeStringList(images)
        }

        companion object {
            @JvmField val CREATOR = object : Parcelable.Creator<Detail> {
                override fun createFromParcel(parcel: Parcel) =
                    Detail(parcel.createStringArrayList())

                override fun newArray(size: Int): Array<Detail?> = arrayOfNulls(size)
            }
        }
    }
}

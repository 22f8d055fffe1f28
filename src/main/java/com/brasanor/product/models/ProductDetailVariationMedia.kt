/*
 * Holds four optional lists of media strings and parcels them as string lists in a fixed order:
 * videos, audios, podCasts, then images.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class ProductDetailVariationMedia(val videos: List<String>? = null,
                                       val audios: List<String>? = null,
                                       val podCasts: List<String>? = null,
                                       val images: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeStringList marks a null list differently from an empty one, and
        // createStringArrayList returns null for that mark, so nullness round-trips.
        dest.writeStringList(videos)
        dest.writeStringList(audios)
        dest.writeStringList(podCasts)
        dest.writeStringList(images)
    }

    companion object CREATOR : Parcelable.Creator<ProductDetailVariationMedia> {
        override fun createFromParcel(parcel: Parcel): ProductDetailVariationMedia {
            // The parcel carries no field names, so these four reads must stay in the same order
            // as the writes.
            return ProductDetailVariationMedia(parcel.createStringArrayList(),
                    parcel.createStringArrayList(), parcel.createStringArrayList(),
                    parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<ProductDetailVariationMedia?> {
            return arrayOfNulls(size)
        }
    }
}

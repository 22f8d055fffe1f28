/*
 * Holds the JSON-mapped data behind a title button and converts it to and from an Android Parcel,
 * while also being Java-Serializable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, including the marker-prefixed filter list, or values will land in the
 * wrong properties.
 */
package com.brasanor.mlapp.home.infrastructure.models

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.mlapp.filters.models.presentation.models.FilterPayload
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TitleButtonPayload(
    @SerializedName("action")            val action: String?             = null,
    @SerializedName("destination_title") val destinationTitle: String?   = null,
    @SerializedName("filters_payload")   val filters: List<FilterPayload>? = null,
    @SerializedName("world_source")      val worldSource: String?        = null,
    @SerializedName("uri")               val uri: String?                =null,
    @SerializedName("description")       val description: String?        = null
) : Serializable, Parcelable {

    /**
     * Fields are written in declaration order, and createFromParcel reads them back in exactly
     * this order, so adding or reordering a field means changing both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeString(destinationTitle)
        // The leading 0/1 marker keeps null distinct from empty: null writes only 0, while an
        // empty list writes 1 and then a size of 0 and reads back as an empty list.
        if (filters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(filters.size)
            for (filter in filters) {
                parcel.writeParcelable(filter, flags)
            }
        }
        parcel.writeString(worldSource)
        parcel.writeString(uri)
        parcel.writeString(description)
    }

    /**
     * Returns 0, so no special contents such as file descriptors are reported.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TitleButtonPayload> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): TitleButtonPayload = TitleButtonPayload(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else ArrayList<FilterPayload?>().also {
                // The size is read only after the marker was 1, mirroring the order in
                // writeToParcel.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // Each element is read with this class's class loader and added as nullable,
                    // then the whole list is cast to List<FilterPayload>.
                    it.add(parcel.readParcelable(TitleButtonPayload::class.java.classLoader))
                }
            } as List<FilterPayload>,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns an array of the requested length with every slot null.
         */
        override fun newArray(size: Int): Array<TitleButtonPayload?> = arrayOfNulls(size)
    }
}

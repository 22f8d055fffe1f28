/*
 * Holds a version, an optional query, pagination, and optional promo banner and share data,
 * written and read in that fixed order. Nested models serialize themselves, and the two nullable
 * ones are each preceded by a 0/1 flag. The nullable query needs no flag because writeString and
 * readString carry null directly.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class MetaModel(
    val version: String,
    val query: String?,
    val pagination: PaginationModel,
    val promoBanner: PromoBannerModel?,
    val share: ShareModel?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(query)
        pagination.writeToParcel(parcel, flags)
        if (promoBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            promoBanner.writeToParcel(parcel, flags)
        }
        if (share == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            share.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MetaModel> = MetaModelCreator()
    }

    class MetaModelCreator : Parcelable.Creator<MetaModel> {
        override fun createFromParcel(parcel: Parcel): MetaModel {
            // version is read with !!, so the first slot must hold a non-null string; each flag is
            // read inline, just before the model it guards.
            return MetaModel(
                parcel.readString()!!,
                parcel.readString(),
                PaginationModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PromoBannerModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShareModel.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<MetaModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries banner text, type, colors, an icon and an action, parcelled as six strings in
 * declaration order followed by the ActionModel's own payload. The creator reads the six strings
 * back by position, so their order is the only thing tying each value to its field.
 */
package com.brasanor.landingfilters.model

import android.os.Parcel
import android.os.Parcelable

data class PromoBannerModel(
    val title: String,
    val description: String,
    val type: String,
    val backgroundColor: String,
    val textColor: String,
    val icon: String,
    val action: ActionModel,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(type)
        parcel.writeString(backgroundColor)
        parcel.writeString(textColor)
        parcel.writeString(icon)
        action.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoBannerModel> = PromoBannerModelCreator()
    }

    class PromoBannerModelCreator : Parcelable.Creator<PromoBannerModel> {
        override fun createFromParcel(parcel: Parcel): PromoBannerModel {
            // Every string is read with !!; all six fields are non-null, so the writer never
            // stores null, but a shorter or misaligned parcel would throw here.
            return PromoBannerModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                ActionModel.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<PromoBannerModel?> {
            return arrayOfNulls(size)
        }
    }
}

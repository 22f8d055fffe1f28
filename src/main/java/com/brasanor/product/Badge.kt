/*
 * Holds a badge's container, image URL, position and text, read from JSON keys through Gson, and
 * lets it pass between Android components as a Parcelable or through Java serialization.
 * writeToParcel writes the four strings in declaration order and BadgeCreator reads them back in
 * that same order, so both sides must change together.
 */
package com.brasanor.product

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * [Badge] classe de modelo para identificar as tags
 */
data class Badge(
    @SerializedName("container")
    val container: String,
    @SerializedName("image_url")
    var imageUrl: String,
    @SerializedName("position")
    val position: String,
    @SerializedName("text")
    val text: String
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.container)
        out.writeString(this.imageUrl)
        out.writeString(this.position)
        out.writeString(this.text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Badge> = BadgeCreator()
    }

    class BadgeCreator : Parcelable.Creator<Badge> {
        override fun createFromParcel(parcel: Parcel): Badge {
            val container = parcel.readString()
            val imageUrl = parcel.readString()
            val position = parcel.readString()
            val text = parcel.readString()
            return Badge(container = container, imageUrl = imageUrl, position = position, text = text)
        }

        override fun newArray(size: Int): Array<Badge?> {
            return arrayOfNulls(size)
        }
    }
}

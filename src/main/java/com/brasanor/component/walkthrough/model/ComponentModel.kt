/*
 * Walkthrough.ComponentModel holds the optional content of one walkthrough page and is made
 * Parcelable by hand. writeToParcel writes the image, then five strings, and the file-private
 * ParcelCreator reads them back in that same order straight into the constructor arguments.
 */
package com.brasanor.component.walkthrough.model

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.component.imageview.view.ImageView

interface Walkthrough {

    data class ComponentModel(
        val image: ImageView.ComponentModel? = null,
        val title: String? = null,
        val description: String? = null,
        val info: String? = null,
        val primaryAction: String? = null,
        val secondaryAction: String? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel exactly; since five fields are plain
         * strings, swapping two writes would not fail but would silently exchange their values.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(image, flags)
            dest.writeString(title)
            dest.writeString(description)
            dest.writeString(info)
            dest.writeString(primaryAction)
            dest.writeString(secondaryAction)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ComponentModel> = ParcelCreator()
        }
    }
}

private class ParcelCreator : Parcelable.Creator<Walkthrough.ComponentModel> {
    override fun createFromParcel(source: Parcel) =
        Walkthrough.ComponentModel(
            source.readParcelable(Walkthrough.ComponentModel::class.java.classLoader),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
        )

    override fun newArray(size: Int): Array<Walkthrough.ComponentModel?> =
        arrayOfNulls(size)
}

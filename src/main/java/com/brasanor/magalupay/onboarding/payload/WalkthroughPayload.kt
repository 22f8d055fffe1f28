/*
 * Holds an onboarding walkthrough document that Gson fills from the JSON keys "meta" and
 * "walkthrough", and lets it travel inside an Android Parcel. Meta carries a theme and a version
 * string, and each Walkthrough entry carries six text fields for one step. The outer writeToParcel
 * writes presence flags and hands each nested object to its own writeToParcel. The outer
 * createFromParcel reads in exactly the same order, so the write and read sequences must be
 * changed together.
 */
package com.brasanor.magalupay.onboarding.payload

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.theme.model.ThemePayload
import com.google.gson.annotations.SerializedName

data class WalkthroughPayload(
    @SerializedName("meta") val meta: Meta? = null,
    @SerializedName("walkthrough") val walkthrough: List<Walkthrough?>? = null
) : Parcelable {

    data class Meta(
        @SerializedName("theme") val theme: ThemePayload? = null,
        @SerializedName("version") val version: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The theme goes through writeParcelable, which records null by itself, so unlike the
            // outer class no separate presence flag is written here.
            parcel.writeParcelable(theme, flags)
            parcel.writeString(version)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Meta> {
            override fun createFromParcel(parcel: Parcel): Meta {
                return Meta(
                    parcel.readParcelable(Meta::class.java.classLoader),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Meta?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Walkthrough(
        @SerializedName("btn_base") val btnBase: String? = null,
        @SerializedName("btn_ghost_base") val btnGhostBase: String? = null,
        @SerializedName("description_status") val descriptionStatus: String? = null,
        @SerializedName("animation") val animation: String? = null,
        @SerializedName("info_text_action") val infoTextAction: String? = null,
        @SerializedName("title_status") val titleStatus: String? = null
    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The order of these writes is the wire order. createFromParcel passes six readString
            // results to the constructor by position, so reordering either side or the constructor
            // parameters would silently swap values. Null strings round-trip as null.
            parcel.writeString(btnBase)
            parcel.writeString(btnGhostBase)
            parcel.writeString(descriptionStatus)
            parcel.writeString(animation)
            parcel.writeString(infoTextAction)
            parcel.writeString(titleStatus)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Walkthrough> {
            override fun createFromParcel(parcel: Parcel): Walkthrough {
                return Walkthrough(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Walkthrough?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (meta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, flags)
        }
        if (walkthrough == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The count goes before the elements so the reader knows how many to read. For
            // example, the list [A, null] writes 1, then 2, then 1 followed by A's six strings,
            // then 0.
            parcel.writeInt(walkthrough.size)
            for (item in walkthrough) {
                if (item == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    item.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WalkthroughPayload> {
        override fun createFromParcel(parcel: Parcel): WalkthroughPayload {
            // A flag of 0 means no meta. Otherwise Meta's creator reads its own fields from the
            // current position.
            val meta = if (parcel.readInt() == 0) null else Meta.CREATOR.createFromParcel(parcel)
            var walkthrough: ArrayList<Walkthrough?>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // The loop runs exactly size times, so a size of 0 gives an empty list rather than
                // null. This keeps an absent list distinct from an empty one.
                walkthrough = ArrayList(size)
                var index = 0
                while (index != size) {
                    // Each element has its own flag, so null entries come back as null in their
                    // original positions.
                    walkthrough.add(if (parcel.readInt() == 0) null else Walkthrough.CREATOR.createFromParcel(parcel))
                    index++
                }
            }
            return WalkthroughPayload(meta, walkthrough)
        }

        override fun newArray(size: Int): Array<WalkthroughPayload?> {
            return arrayOfNulls(size)
        }
    }
}

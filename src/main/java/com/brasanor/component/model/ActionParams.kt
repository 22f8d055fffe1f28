/*
 * Holds six optional string parameters, read from JSON under their SerializedName keys, and
 * parcels them for passing between Android components. writeToParcel writes the fields in
 * declaration order, and CREATOR.createFromParcel reads them back by position in that same order,
 * so both lists must change together.
 */
package com.brasanor.component.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActionParams(
    @SerializedName("timeline_item_id")
    val timelineItemId: String? = null,
    @SerializedName("timeline_item_event_id")
    val timelineItemEventId: String? = null,
    @SerializedName("form_id")
    val formId: String? = null,
    @SerializedName("integration_id")
    val integrationId: String? = null,
    @SerializedName("slug")
    val slug: String? = null,
    @SerializedName("path")
    val path: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No field names or tags are written, so reading relies only on this order; null fields
        // come back as null.
        out.writeString(timelineItemId)
        out.writeString(timelineItemEventId)
        out.writeString(formId)
        out.writeString(integrationId)
        out.writeString(slug)
        out.writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<ActionParams> {
        override fun createFromParcel(parcel: Parcel): ActionParams {
            return ActionParams(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ActionParams?> {
            return arrayOfNulls(size)
        }
    }
}

package com.brasanor.component.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as c

/**
 * Parcelable model whose fields map to the snake_case JSON keys in each annotation.
 */
data class ActionParams(
    @c("timeline_item_id")
    val timelineItemId: String? = null,
    @c("timeline_item_event_id")
    val timelineItemEventId: String? = null,
    @c("form_id")
    val formId: String? = null,
    @c("integration_id")
    val integrationId: String? = null,
    @c("slug")
    val slug: String? = null,
    @c("path")
    val path: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Each nullable field is written as a string, so null values survive the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(timelineItemId)
        out.writeString(timelineItemEventId)
        out.writeString(formId)
        out.writeString(integrationId)
        out.writeString(slug)
        out.writeString(path)
    }

    companion object CREATOR : Parcelable.Creator<ActionParams> {
        override fun createFromParcel(parcel: Parcel): ActionParams {
            // Reads the six strings in the same order writeToParcel writes them, so reordering
            // either side shifts every field.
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

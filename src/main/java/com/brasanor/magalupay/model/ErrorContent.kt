/*
 * Holds an error payload that Gson deserializes, with two checks for whether it has a status title
 * or is a field error without one. It is Parcelable, so writeToParcel and
 * ErrorContentCreator.createFromParcel must keep the same order: the action string, the redirect
 * parcelable, nine more strings, then an int flag followed by the nested Details only when one is
 * present. Adding, removing or reordering a property means changing both methods the same way.
 */
package com.brasanor.magalupay.model

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.component.model.ModuleAction
import com.google.gson.annotations.SerializedName

data class ErrorContent(
    @SerializedName("action") val action: String? = null,
    @SerializedName("redirect") val moduleAction: ModuleAction? = null,
    @SerializedName("title_status") val titleStatus: String? = null,
    @SerializedName("description_status") val descriptionStatus: String? = null,
    @SerializedName("info_text_action") val infoTextAction: String? = null,
    @SerializedName("field") val field: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("btn_negative") val btnNegative: String? = null,
    @SerializedName("btn_ghost_primary") val btnGhostPrimary: String? = null,
    @SerializedName("title_alert") val titleAlert: String? = null,
    @SerializedName("description_alert") val descriptionAlert: String? = null,
    @SerializedName("details") val details: Details? = null
) : Parcelable{

    /**
     * An empty string counts as missing, the same as null.
     */
    fun hasTitleStatus() = !titleStatus.isNullOrEmpty()

    /**
     * True only when the title is null or empty and both field and message are non-empty. For
     * example, title "" with field "name" and message "invalid" gives true, while any non-empty
     * title gives false.
     */
    fun isFieldErrorWithoutTitle() = !hasTitleStatus() && !field.isNullOrEmpty() && !message.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(action)
        parcel.writeParcelable(moduleAction,flags)
        parcel.writeString(titleStatus)
        parcel.writeString(descriptionStatus)
        parcel.writeString(infoTextAction)
        parcel.writeString(field)
        parcel.writeString(message)
        parcel.writeString(btnNegative)
        parcel.writeString(btnGhostPrimary)
        parcel.writeString(titleAlert)
        parcel.writeString(descriptionAlert)

        // Details is written directly rather than through writeParcelable, so a 1 or 0 presence
        // flag goes first to tell the reader whether Details data follows.
        details?.let {
            parcel.writeInt(1)
            details.writeToParcel(parcel,flags)
        } ?: run {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorContent> = ErrorContentCreator()
    }

    class ErrorContentCreator :  Parcelable.Creator<ErrorContent> {
        override fun createFromParcel(parcel: Parcel): ErrorContent =
            with(parcel){
                ErrorContent(
                    readString(),
                    readParcelable(ErrorContent::class.java.classLoader),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if(parcel.readInt() == 0) null else Details.CREATOR.createFromParcel(parcel)
                )
            }

        override fun newArray(size: Int): Array<ErrorContent?> = arrayOfNulls(size)
    }

}

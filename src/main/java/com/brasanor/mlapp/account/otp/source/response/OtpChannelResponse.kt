/*
 * Models a Gson-parsed response: an optional numeric code, a list of Content entries that each
 * hold a list of Option entries, and error and message strings. All three types are Parcelable,
 * and each writer is paired with the reader in its CREATOR. Nullable numbers and lists, and each
 * list item, are written as a 0/1 presence flag followed by the data. Nested items are written
 * inline by their own writeToParcel and read back by calling the nested CREATOR directly, so no
 * class names go into the parcel.
 */
package com.brasanor.mlapp.account.otp.source.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class OtpChannelResponse(
        @SerializedName("code")
        val code: Int? = null,
        @SerializedName("content")
        val content: List<Content?>? = null,
        @SerializedName("error")
        val error: String? = null,
        @SerializedName("message")
        val message: String? = null
) : Parcelable {

    override fun describeContents() = 0

    // Nullable values and list items are preceded by a 0/1 presence flag
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // writeInt cannot express null, so the flag comes first: code 200 writes 1, 200, while a
        // null code writes only 0.
        if (code == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(code)
        }
        if (content == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size is written before the items so the reader can size its ArrayList and loop
            // exactly that many times.
            writeInt(content.size)
            for (item in content) {
                if (item == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    // Writing inline means the reader must call Content.CREATOR itself at the
                    // matching position. For example, content [Content(null, "a", "b"), null]
                    // writes 1, 2, 1, 0, "a", "b", 0.
                    item.writeToParcel(out, flags)
                }
            }
        }
        // Strings carry their own null handling, so error and message need no flag.
        writeString(error)
        writeString(message)
    }

    /**
     * One entry of the content list: optional options plus text and title. It uses the same flag,
     * size and item layout as the outer class.
     */
    data class Content(
            @SerializedName("options")
            val options: List<Option?>? = null,
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("title")
            val title: String? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            if (options == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(options.size)
                for (option in options) {
                    if (option == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        option.writeToParcel(out, flags)
                    }
                }
            }
            writeString(text)
            writeString(title)
        }

        /**
         * Innermost item: three nullable strings written in the order value, text, type.
         */
        data class Option(
                @SerializedName("value")
                val value: String? = null,
                @SerializedName("text")
                val text: String? = null,
                @SerializedName("type")
                val type: String? = null
        ) : Parcelable {

            override fun describeContents() = 0

            override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
                writeString(value)
                writeString(text)
                writeString(type)
            }

            companion object {
                /**
                 * The suppression covers the fact that Android looks CREATOR up by name, although
                 * Content.CREATOR also calls it directly.
                 */
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<Option> = object : Parcelable.Creator<Option> {
                    override fun createFromParcel(parcel: Parcel): Option =
                            Option(parcel.readString(), parcel.readString(), parcel.readString())
                    override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
                }
            }
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Content> = object : Parcelable.Creator<Content> {
                override fun createFromParcel(parcel: Parcel): Content {
                    // Stays null when the flag is 0, so an absent list comes back as null. A list
                    // written with size 0 comes back empty.
                    var options: ArrayList<Option?>? = null
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        options = ArrayList(size)
                        var i = 0
                        while (i != size) {
                            // Each element's flag is read before its body, mirroring the write
                            // order.
                            options.add(if (parcel.readInt() == 0) null else Option.CREATOR.createFromParcel(parcel))
                            i++
                        }
                    }
                    val text = parcel.readString()
                    val title = parcel.readString()
                    return Content(options, text, title)
                }

                override fun newArray(size: Int): Array<Content?> = arrayOfNulls(size)
            }
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<OtpChannelResponse> = object : Parcelable.Creator<OtpChannelResponse> {
            override fun createFromParcel(parcel: Parcel): OtpChannelResponse {
                // The flag is read in the condition before the value read in the else branch,
                // matching the order in which writeToParcel wrote them.
                val code = if (parcel.readInt() == 0) null else parcel.readInt()
                var content: ArrayList<Content?>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    content = ArrayList(size)
                    var i = 0
                    while (i != size) {
                        // Every read advances the parcel position, so a nested Content must
                        // consume exactly what its writeToParcel wrote. Otherwise error and
                        // message are read from the wrong place.
                        content.add(if (parcel.readInt() == 0) null else Content.CREATOR.createFromParcel(parcel))
                        i++
                    }
                }
                val error = parcel.readString()
                val message = parcel.readString()
                // The constructor receives the values in declaration order, which is also the
                // order they were read.
                return OtpChannelResponse(code, content, error, message)
            }

            override fun newArray(size: Int): Array<OtpChannelResponse?> = arrayOfNulls(size)
        }
    }
}

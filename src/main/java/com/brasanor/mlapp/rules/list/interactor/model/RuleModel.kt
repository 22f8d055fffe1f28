/*
 * Holds one rule's four text fields and lets it travel in an Intent through Parcelable.
 * writeToParcel and ParcelCreator must keep the same field order.
 */
package com.brasanor.mlapp.rules.list.interactor.model

import android.os.Parcel
import android.os.Parcelable

data class RuleModel(
    val listTitle: String,
    val listSubtitle: String,
    val textTitle: String,
    val text: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(listTitle)
        writeString(listSubtitle)
        writeString(textTitle)
        writeString(text)
    }

    class ParcelCreator : Parcelable.Creator<RuleModel> {
        /**
         * Reads the strings in the order writeToParcel wrote them; a null string in the parcel
         * throws at the !! check.
         */
        override fun createFromParcel(parcel: Parcel): RuleModel = RuleModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RuleModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RuleModel> = ParcelCreator()
    }
}

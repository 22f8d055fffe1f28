/*
 * Bundles a seller's profile, tax id, address fields, page action, badges and recommendation URL,
 * and writes them into an Android Parcel field by field. The twelve strings go first. Then come a
 * presence marker and the object for pageAction, then a marker, a count and the items for badges,
 * and finally recommendationUrl. Reading relies on this exact order, so a new field has to be
 * added at the same position in both the constructor and writeToParcel.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class SellerInformation (
        val name: String?,
        val about: String?,
        val cnpj: String?,
        val socialName: String?,
        val street: String?,
        val number: String?,
        val village: String?,
        val city: String?,
        val state: String?,
        val zipcode: String?,
        val complement: String?,
        val country: String?,
        val pageAction: PageAction? ,
        val badges: List<Badge>? ,
        val recommendationUrl: String?
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let {if (it == 0) null else PageAction.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let {
                // Any non-zero marker means the list is present, and the next int is the item
                // count. For example, 1, 2 and then two Badge payloads rebuild a two-element list.
                if (it == 0) null else {
                    val createdList = mutableListOf<Badge>()
                    parcel.readInt().also { (0 until it).forEach {_ -> createdList.add(Badge.CREATOR.createFromParcel(parcel)) } }
                    createdList
                } },
            parcel.readString()) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(about)
        parcel.writeString(cnpj)
        parcel.writeString(socialName)
        parcel.writeString(street)
        parcel.writeString(number)
        parcel.writeString(village)
        parcel.writeString(city)
        parcel.writeString(state)
        parcel.writeString(zipcode)
        parcel.writeString(complement)
        parcel.writeString(country)
        // pageAction is a val, so after the null check it is smart-cast and writeToParcel can be
        // called on it directly.
        if (pageAction==null) parcel.writeInt(0) else {
            parcel.writeInt(1).also { pageAction.writeToParcel(parcel, flags) }
        }
        if (badges == null) parcel.writeInt(0) else{
            parcel.writeInt(1).also { parcel.writeInt(badges.size).also { badges.forEach { it.writeToParcel(parcel, flags) } } }
                }
        // Written last to match the final readString in the constructor.
        parcel.writeString(recommendationUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SellerInformation> {
        override fun createFromParcel(parcel: Parcel): SellerInformation {
            return SellerInformation(parcel)
        }

        override fun newArray(size: Int): Array<SellerInformation?> {
            return arrayOfNulls(size)
        }
    }
}

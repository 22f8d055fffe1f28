/*
 * Describes one selectable service offered for a basket item, together with its options, so it can
 * be shown as an adapter item and passed through a Parcel or Java serialization. writeToParcel and
 * the nested creator walk the properties in the same order. Nullable Boolean and Int values use a
 * presence flag, followed by the value only when it is present. Options are nested inline by
 * calling each option's own writeToParcel and are read back through its CREATOR, so their parcel
 * layout is part of this one.
 */
package com.brasanor.checkout.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import ui.adapter.TypedItem as AdapterItem

data class BasketServiceItemViewModel(
    val sku: String,
    val seller: String,
    val category: String?,
    val isSelected: Boolean?,
    val timeDescription: String = "",
    val price: String?,
    val title: String?,
    val selectedId: Int? = null,
    val options: List<BasketServiceOptionViewModel>,
    // Whether the service screen links its options' detail pages (the newer service screen reads it).
    val detailEnabled: Boolean? = null
) : AdapterItem, Serializable, Parcelable {
    /**
     * Every instance reports the same fixed type value, regardless of its contents.
     */
    override val type: Int
        get() = 7

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sku)
        parcel.writeString(seller)
        parcel.writeString(category)
        parcel.writeInt(isSelected?.let { 1 } ?: 0)
        isSelected?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(timeDescription)
        parcel.writeString(price)
        parcel.writeString(title)
        parcel.writeInt(selectedId?.let { 1 } ?: 0)
        // selectedId = 5 writes 1 then 5, while null writes a single 0 that the reader maps back
        // to null.
        selectedId?.let { parcel.writeInt(it) }
        // The count goes first so the reader knows how many option records follow, and no class
        // name or null marker is written per option, which the non-null element type allows.
        parcel.writeInt(options.size)
        options.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(detailEnabled?.let { 1 } ?: 0)
        detailEnabled?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    companion object {
        @JvmField
        val CREATOR = BasketServiceItemViewModelCreator()
    }

    class BasketServiceItemViewModelCreator : Parcelable.Creator<BasketServiceItemViewModel> {
        override fun createFromParcel(parcel: Parcel): BasketServiceItemViewModel {
            val sku = parcel.readString()!!
            val seller = parcel.readString()!!
            val category = parcel.readString()
            val isSelected = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            // timeDescription is written even when it holds its empty default, so it is always
            // present and can be forced non-null here.
            val timeDescription = parcel.readString()!!
            val price = parcel.readString()
            val title = parcel.readString()
            val selectedId = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            val optionsSize = parcel.readInt()
            val options = ArrayList<BasketServiceOptionViewModel>(optionsSize)
            repeat(optionsSize) {
                // Reading through the option's CREATOR directly mirrors the direct writeToParcel
                // call, so any change to the option's layout carries over to this parcel.
                options.add(BasketServiceOptionViewModel.CREATOR.createFromParcel(parcel))
            }
            val detailEnabled = when (parcel.readInt()) {
                0 -> null
                else -> parcel.readInt() != 0
            }
            return BasketServiceItemViewModel(
                sku,
                seller,
                category,
                isSelected,
                timeDescription,
                price,
                title,
                selectedId,
                options,
                detailEnabled
            )
        }

        override fun newArray(size: Int): Array<BasketServiceItemViewModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Bundles a bottom sheet's list of actions, its display data and an optional modal type so the
 * whole modal can travel in a Parcel. The list goes in as a count followed by each action through
 * writeParcelable. That call records each item's concrete class, so reading picks the matching
 * subclass CREATOR. createFromParcel then reads the count, the items, the modal data and the type
 * in the same order they were written.
 */
package com.brasanor.checkout.model.bannersbottomsheet

import android.os.Parcel
import android.os.Parcelable

import com.brasanor.foundation.component.bottomsheetinfo.custom.model.CustomBottomSheet

data class ModalViewModel(
    val action: List<BottomSheetAction>,
    val modalData: CustomBottomSheet.ComponentModel,
    val modalType: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count is written first so the reader knows how many parcelables follow; an empty
        // list writes 0 and no items.
        dest.writeInt(action.size)
        action.forEach { item ->
            dest.writeParcelable(item, flags)
        }
        dest.writeParcelable(modalData, flags)
        dest.writeString(modalType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ModalViewModel> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): ModalViewModel {
                val size = parcel.readInt()
                val actions = ArrayList<BottomSheetAction?>(size)

                // This class's loader is passed so the concrete BottomSheetAction subclasses and
                // their CREATORs can be resolved.
                repeat(size) { actions.add(parcel.readParcelable<BottomSheetAction>(
                    ModalViewModel::class.java
                        .classLoader)) }

                val modalData = parcel.readParcelable<CustomBottomSheet.ComponentModel>(
                    ModalViewModel::class.java
                        .classLoader
                )

                // Entries read as null stay in the list; the cast does not check them
                return ModalViewModel(
                    action = actions as List<BottomSheetAction>,
                    modalData = modalData!!,
                    modalType = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ModalViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Parcels an optional cashback reward detail. A 0/1 presence int goes ahead of the nested
 * RewardCashbackDetail, which the parcel constructor reads back through that type's CREATOR.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class CashbackDetail(
    var reward: RewardCashbackDetail? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else RewardCashbackDetail.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (reward == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The safe call is needed because reward is a mutable property, so Kotlin cannot
            // smart-cast it to non-null after the check above.
            reward?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CashbackDetail> {
            override fun createFromParcel(parcel: Parcel): CashbackDetail {
                return CashbackDetail(parcel)
            }

            override fun newArray(size: Int): Array<CashbackDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}

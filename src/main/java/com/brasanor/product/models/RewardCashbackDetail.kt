/*
 * Carries an optional cashback icon and an optional list of modal entries and moves them through
 * an Android Parcel by hand. Each nullable field is preceded by an int marker, 0 for null and 1
 * for present, and the list also carries its size before its items. The Parcel constructor must
 * consume exactly the sequence writeToParcel produces, or every later read is misaligned.
 */
package com.brasanor.product.models

import android.os.Parcel
import android.os.Parcelable

data class RewardCashbackDetail (
        var icon: IconRewardCashbackDetail? = null,
        var modal: List<ModalCashback>? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt().let {
                if (it == 0) null else IconRewardCashbackDetail.CREATOR.createFromParcel(parcel)
            },
            parcel.readInt().let {
                if (it == 0) null else {
                    val createdList = mutableListOf<ModalCashback>()
                    // The int after the marker is the item count. For example, 1, 2 and then two
                    // ModalCashback payloads rebuild a two-element list. An empty list writes 1, 0
                    // and comes back empty rather than null.
                    parcel.readInt().also { (0 until it).forEach {_ -> createdList.add(ModalCashback.CREATOR.createFromParcel(parcel)) } }
                    createdList
                }
            }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val currentIcon = icon
        // The var is copied into a local first so the null check can smart-cast it.
        if (currentIcon==null) parcel.writeInt(0) else{
            parcel.writeInt(1).also { currentIcon.writeToParcel(parcel, flags) }
        }
        val currentModal = modal
        if(currentModal==null) parcel.writeInt(0) else {
            parcel.writeInt(1).also { parcel.writeInt(currentModal.size).also { currentModal.forEach { it.writeToParcel(parcel, flags) } } }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardCashbackDetail> {
        override fun newArray(size: Int): Array<RewardCashbackDetail?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): RewardCashbackDetail {
            return RewardCashbackDetail(parcel)
        }
    }
}

/*
 * Holds the review screen's state (review info, success info, loading flag and error) and flattens
 * it into an Android Parcel. Each nullable nested object is written after a 0/1 presence marker.
 * CREATOR reads the fields back in exactly the write order, so writeToParcel and createFromParcel
 * must always change together.
 */
package com.brasanor.magalupay.billpayment.review.state

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.magalupay.billpayment.review.presentation.model.ReviewInfo
import com.brasanor.magalupay.billpayment.success.SuccessState

data class ReviewState(
    val reviewInfo: ReviewInfo?,
    val successInfo: SuccessState?,
    val loading: Boolean,
    val error: Throwable?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 marker alone means null; a 1 marker is followed by the nested object's own fields,
        // which createFromParcel reads only after seeing the 1.
        if (reviewInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            reviewInfo.writeToParcel(parcel, flags)
        }
        if (successInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            successInfo.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (loading) 1 else 0)
        // The error goes through Java serialization, so its concrete Throwable must be
        // Serializable; it is cast back to Throwable? on read.
        parcel.writeSerializable(error)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewState> =
            object : Parcelable.Creator<ReviewState> {
                override fun createFromParcel(parcel: Parcel): ReviewState {
                    // Named arguments are evaluated in source order, so each readInt marker is
                    // consumed before its payload, matching the write sequence: marker, review
                    // info, marker, success info, loading, error.
                    return ReviewState(
                        reviewInfo = if (parcel.readInt() == 0) null else ReviewInfo.CREATOR.createFromParcel(parcel),
                        successInfo = if (parcel.readInt() == 0) null else SuccessState.CREATOR.createFromParcel(parcel),
                        loading = (parcel.readInt() != 0),
                        error = parcel.readSerializable() as Throwable?
                    )
                }

                override fun newArray(size: Int): Array<ReviewState?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

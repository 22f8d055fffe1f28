/*
 * Pairs a future-error category with its error content and parcels both, so lists of them can be
 * carried inside AuthorizationResponse.AuthorizationIncompleted.
 */
package com.brasanor.magalupay.cashinbank.payload

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.magalupay.model.ErrorContent
import mz.futureerror.FutureErrorType

data class AuthorizationResponseFutureError(
    val type: FutureErrorType,
    val error: ErrorContent
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The enum is stored by its name, and valueOf on read throws IllegalArgumentException
            // if no constant has that name, so renaming a constant breaks parcels written earlier.
            writeString(type.name)
            writeParcelable(error, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AuthorizationResponseFutureError> {
        override fun createFromParcel(dest: Parcel): AuthorizationResponseFutureError =
            AuthorizationResponseFutureError(
                FutureErrorType.valueOf(dest.readString()!!),
                dest.readParcelable(AuthorizationResponseFutureError::class.java.classLoader)!!
            )

        override fun newArray(size: Int): Array<AuthorizationResponseFutureError?> =
            arrayOfNulls(size)
    }
}

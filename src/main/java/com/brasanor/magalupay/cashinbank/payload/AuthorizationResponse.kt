/*
 * Models the three outcomes of an authorization request as a sealed hierarchy that can travel
 * through Android Parcels. Each subtype writes its own fields and supplies its own CREATOR. Every
 * reader consumes values in exactly the order its writeToParcel produced them. The incompleted
 * case nests AuthorizationResponseFutureError entries by delegating to that class's writer and
 * CREATOR.
 */
package com.brasanor.magalupay.cashinbank.payload

import android.os.Parcel
import android.os.Parcelable
import mz.authorization.AuthorizationError

sealed class AuthorizationResponse : Parcelable {

    data class AuthorizationFailed(val error: AuthorizationError) : AuthorizationResponse() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The error travels as a Java-serialized object, and createFromParcel casts the result
            // back to AuthorizationError, so both sides assume that exact type.
            parcel.writeSerializable(error)
        }

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that the Android
         * Parcelable mechanism looks up by name.
         */
        companion object CREATOR : Parcelable.Creator<AuthorizationFailed> {
            override fun createFromParcel(parcel: Parcel): AuthorizationFailed {
                return AuthorizationFailed(parcel.readSerializable() as AuthorizationError)
            }

            override fun newArray(size: Int): Array<AuthorizationFailed?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class AuthorizationIncompleted(
        val title: String,
        val callback: String,
        val url: String,
        val futureErrors: List<AuthorizationResponseFutureError>
    ) : AuthorizationResponse() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(title)
                writeString(callback)
                writeString(url)
                // The count is written before the entries so the reader knows how many nested
                // errors to read back; an empty list writes only the 0.
                writeInt(futureErrors.size)
                futureErrors.forEach { it.writeToParcel(this, flags) }
            }
        }

        companion object CREATOR : Parcelable.Creator<AuthorizationIncompleted> {
            override fun createFromParcel(parcel: Parcel): AuthorizationIncompleted {
                with(parcel) {
                    // The !! assertions mirror the non-null constructor parameters, so a null here
                    // means the parcel is out of step with writeToParcel.
                    val title = readString()!!
                    val callback = readString()!!
                    val url = readString()!!
                    val size = readInt()
                    val errors = ArrayList<AuthorizationResponseFutureError>(size)
                    repeat(size) {
                        errors.add(AuthorizationResponseFutureError.createFromParcel(this))
                    }
                    return AuthorizationIncompleted(title, callback, url, errors)
                }
            }

            override fun newArray(size: Int): Array<AuthorizationIncompleted?> {
                return arrayOfNulls(size)
            }
        }
    }

    object AuthorizationSuccess : AuthorizationResponse() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // With no fields to store, a single int is written and read back only so that writing
            // and reading consume the same bytes.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<AuthorizationSuccess> = object : Parcelable.Creator<AuthorizationSuccess> {
            override fun createFromParcel(parcel: Parcel): AuthorizationSuccess {
                parcel.readInt()
                // Returns the singleton rather than a new instance, so identity checks against
                // AuthorizationSuccess still hold after unparceling.
                return AuthorizationSuccess
            }

            override fun newArray(size: Int): Array<AuthorizationSuccess?> {
                return arrayOfNulls(size)
            }
        }
    }
}

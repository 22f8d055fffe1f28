/*
 * Holds the title, URL, callback URL and optional error list for a bank authentication step, and
 * turns them into an Android Parcel and back. writeToParcel writes the three strings, then a 0/1
 * flag for the list, then, only when the list is present, its size followed by each element.
 * createFromParcel reads these fields back in the same order, so the two methods must change
 * together.
 */
package com.brasanor.magalupay.cashinbank

import android.os.Parcel
import android.os.Parcelable
import com.brasanor.magalupay.cashinbank.payload.AuthorizationResponseFutureError

data class BankAuthenticationStepState(
    val title: String,
    val url: String,
    val urlCallback: String,
    val errorList: List<AuthorizationResponseFutureError>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
        dest.writeString(urlCallback)
        // A flag of 0 means null. An empty list writes 1 and then size 0, so an empty list and a
        // null list stay distinct after the round trip.
        dest.writeInt(errorList.let {
            if (it == null) 0
            else {
                1
            }
        })
        errorList?.let {
            dest.writeInt(errorList.size)
            errorList.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class BankAuthenticationStepStateCreator : Parcelable.Creator<BankAuthenticationStepState> {
        override fun createFromParcel(source: Parcel): BankAuthenticationStepState {
            return BankAuthenticationStepState(
                source.readString()!!, source.readString()!!, source.readString()!!,
                source.readInt().let {
                    if (it == 0) null
                    else {
                        // List(n) calls the element creator n times in order, and each call reads
                        // that element's own fields. A size of 2 reads two errors in a row.
                        List(source.readInt()) { AuthorizationResponseFutureError.CREATOR.createFromParcel(source) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<BankAuthenticationStepState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAuthenticationStepState> = BankAuthenticationStepStateCreator()
    }
}

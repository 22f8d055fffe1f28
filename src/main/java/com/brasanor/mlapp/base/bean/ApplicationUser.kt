/*
 * Holds a customer, social info and a status, read by Gson through the SerializedName keys and
 * passed between components through @Parcelize and Serializable.
 */
package com.brasanor.mlapp.base.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.brasanor.analytics.trackable.TrackableCustomer
import com.brasanor.user.data.SocialInfo
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import mz.user.Customer2

@Parcelize
data class ApplicationUser(

    @SerializedName("customer")
    val customer: Customer?,

    @SerializedName("socialInfo")
    override val socialInfo: SocialInfo?,

    @SerializedName("status")
    val status: Status?

): Customer2, Serializable, Parcelable {

    /**
     * Returns the customer itself as the trackable customer, so this is null whenever customer is
     * null.
     */
    override val trackableCustomer: TrackableCustomer?
        get() = customer

    /**
     * A null status makes both isRegistered and isGuest return false.
     */
    fun isRegistered(): Boolean = (status == Status.REGISTERED)
    override fun isGuest(): Boolean = (status == Status.GUEST)

    enum class Status { GUEST, REGISTERED }

}

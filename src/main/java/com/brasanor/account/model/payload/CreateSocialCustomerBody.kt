/*
 * Gson payload with customer id, customer social id and email, all nullable and defaulting to
 * null; also Parcelable and Serializable.
 */
package com.brasanor.account.model.payload

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class CreateSocialCustomerBody(
  @SerializedName("customer_id") private val customerId: String? = null,
  @SerializedName("customer_social_id") private val customerSocialId: String? = null,
  @SerializedName("email") private val email: String? = null
) : Parcelable, Serializable

package com.brasanor.account.model.payload

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c

/**
 * All fields default to null, so an empty body is possible.
 */
@Parcelize
data class CreateSocialCustomerBody(
  @c("customer_id") private val customerId: String? = null,
  @c("customer_social_id") private val customerSocialId: String? = null,
  @c("email") private val email: String? = null
) : Parcelable, Serializable

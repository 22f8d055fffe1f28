/*
 * Request payload for creating a customer, written by Gson under the snake_case keys given in each
 * SerializedName. It is Parcelable through Parcelize and also Serializable, so one instance can be
 * put in a bundle or serialized by Java.
 */
package com.brasanor.account.model.payload

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so omitted strings stay null, both flags false and storeId 0; all
 * fields are private, so no getters are exposed.
 */
@Parcelize
data class CreateCustomerBody(
  @SerializedName("birth_date") private val birthDate: String? = null,
  @SerializedName("name") private val name: String? = null,
  @SerializedName("email") private val email: String? = null,
  @SerializedName("cpf_cnpj") private val cpfCnpj: String? = null,
  @SerializedName("password") private val password: String? = null,
  @SerializedName("newsletter_enabled") private val newsletterEnabled: Boolean = false,
  @SerializedName("phone_message_enabled") private val phoneMessageEnabled: Boolean = false,
  @SerializedName("cell_phone_area_code") private val cellPhoneAreaCode: String? = null,
  @SerializedName("cell_phone") private val cellPhone: String? = null,
  @SerializedName("store_id") private val storeId: Int = 0,
  @SerializedName("identification_id") private val identificationId: String? = null
) : Parcelable, Serializable

package com.brasanor.account.model.payload

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c

/**
 * Fields are private and only read through their serialized names; null strings and false/0
 * defaults are sent unless set.
 */
@Parcelize
data class CreateCustomerBody(
  @c("birth_date") private val birthDate: String? = null,
  @c("name") private val name: String? = null,
  @c("email") private val email: String? = null,
  @c("cpf_cnpj") private val cpfCnpj: String? = null,
  @c("password") private val password: String? = null,
  @c("newsletter_enabled") private val newsletterEnabled: Boolean = false,
  @c("phone_message_enabled") private val phoneMessageEnabled: Boolean = false,
  @c("cell_phone_area_code") private val cellPhoneAreaCode: String? = null,
  @c("cell_phone") private val cellPhone: String? = null,
  @c("store_id") private val storeId: Int = 0,
  @c("identification_id") private val identificationId: String? = null
) : Parcelable, Serializable

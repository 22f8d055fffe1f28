/*
 * Loads and updates the signed-in customer's record on the io scheduler, through a Retrofit
 * service built lazily via AccountApis.apigee. Both calls take the customer id from UserManager
 * when they run, and both map the returned customer into ProfileData. A 400 on save is read as
 * per-field errors from the error body and raised as ProfileMappedError. Any other failure, or a
 * success with no customer in it, raises HttpException.
 */
package com.brasanor.mlapp.account.profile.domain

import com.brasanor.mlapp.account.AccountApis
import com.brasanor.mlapp.legacy.storage.UserManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import mz.customer.CustomerBody
import mz.fielderror.ProfileField
import mz.model.ProfileData
import mz.validation.InvalidField
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The signed-in customer's personal data at ApiGee: load and save. A save the server refuses field by field
 * fails with a [ProfileMappedError] naming the fields.
 */
class ProfileRepository @Inject constructor() {

    interface ProfileApi {
        @GET("v1/customers/{customer_id}")
        fun customer(@Path("customer_id") customerId: String): Call<Payload>

        @PUT("v1/customers/{customer_id}")
        fun update(@Path("customer_id") customerId: String, @Body body: UpdateBody): Call<Payload>
    }

    /**
     * A response may lack the customer, and body treats that as a failure.
     */
    class Payload(@SerializedName("customer") val customer: Customer?)

    class Customer(
        @SerializedName("name") val name: String?,
        @SerializedName("email") val email: String?,
        @SerializedName("cpf_cnpj") val cpf: String?,
        @SerializedName("birth_date") val birthDate: String?,
        @SerializedName("cell_phone_area_code") val areaCode: String?,
        @SerializedName("cell_phone") val phone: String?
    )

    /**
     * Name, document and password are non-null here, so every save sends them.
     */
    class UpdateBody(
        @SerializedName("name") val name: String,
        @SerializedName("email") val email: String?,
        @SerializedName("cpf_cnpj") val cpf: String,
        @SerializedName("birth_date") val birthDate: String?,
        @SerializedName("cell_phone_area_code") val areaCode: String?,
        @SerializedName("cell_phone") val phone: String?,
        @SerializedName("password") val password: String
    )

    private class ErrorPayload(@SerializedName("content") val content: List<FieldError>?)
    private class FieldError(@SerializedName("field") val field: String?, @SerializedName("message") val message: String?)

    /**
     * Lazy, so the service is built on the first load or save, inside the callable and off the
     * main thread.
     */
    private val api by lazy { AccountApis.apigee(ProfileApi::class.java) }

    /**
     * Read on each call; when there is no customer id, the Single fails with
     * IllegalStateException.
     */
    private val customerId: String get() = checkNotNull(UserManager.instance().currentUser.customer?.id) { "no customer" }

    fun load(): Single<ProfileData> = Single.fromCallable { profileOf(body(api.customer(customerId).execute())) }
        .subscribeOn(Schedulers.io())

    fun save(body: CustomerBody): Single<ProfileData> = Single.fromCallable {
        val update = UpdateBody(body.name, body.email, body.document, body.birthDate, body.phoneAreaCode, body.phoneNumber, body.password)
        val response = api.update(customerId, update).execute()
        // Checked before body so that a refused save carries its field errors rather than a bare
        // HttpException.
        if (response.code() == 400) throw ProfileMappedError(fieldErrors(response))
        profileOf(body(response))
    }.subscribeOn(Schedulers.io())

    private fun body(response: Response<Payload>): Customer {
        val customer = response.body()?.customer
        if (!response.isSuccessful || customer == null) throw HttpException(response)
        return customer
    }

    /**
     * Gson returns null for a null error body, and orEmpty turns that into an empty list;
     * ProfileField.of maps each entry's field name.
     */
    private fun fieldErrors(response: Response<Payload>): List<InvalidField> =
        Gson().fromJson(response.errorBody()?.string(), ErrorPayload::class.java)?.content.orEmpty()
            .map { InvalidField(ProfileField.of(it.field), it.message) }

    /**
     * A blank or missing birth date stays null. Otherwise an ISO year-month-day string is
     * rewritten as day/month/year, and any other shape throws DateTimeParseException, which fails
     * the Single.
     */
    private fun profileOf(customer: Customer) = ProfileData(
        name = customer.name.orEmpty(),
        email = customer.email.orEmpty(),
        cpf = customer.cpf.orEmpty(),
        areaCode = customer.areaCode,
        phone = customer.phone,
        birthDate = customer.birthDate?.takeIf { it.isNotBlank() }
            ?.let { LocalDate.parse(it).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) }
    )
}

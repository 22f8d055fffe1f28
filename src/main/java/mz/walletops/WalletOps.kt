package mz.walletops

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The wallet server's bill payment, cash-in and account-opening calls. */
interface WalletOpsApi {

    @POST("wallet/bills/review")
    fun reviewBill(@Body body: BarcodeBody): Call<BillReview>

    @POST("wallet/bills/payments")
    fun payBill(@Body body: BarcodeBody): Call<BillReceipt>

    @GET("wallet/cashin/store")
    fun cashInStore(): Call<CashInStoreInfo>

    @GET("wallet/cashin/bank")
    fun cashInBank(): Call<CashInBankInfo>

    @POST("wallet/cashin/bank/deposits")
    fun cashInBankDeposit(@Body body: AmountBody): Call<com.brasanor.magalupay.cashinbank.payload.OperationFeedback>

    @GET("wallet/addresses")
    fun addresses(): Call<AddressesResponse>

    @GET("wallet/zipcodes/{zipcode}")
    fun zipcode(@Path("zipcode") zipcode: String): Call<Address>

    @GET("wallet/modules/{id}")
    fun modules(@Path("id") id: String): Call<ModulesFlow>

    @POST("wallet/modules/{id}/phone_validation/code")
    fun sendPhoneCode(@Path("id") id: String): Call<PhoneCode>

    @POST("wallet/modules/{id}/{step}")
    fun submitStep(@Path("id") id: String, @Path("step") step: String, @Body body: JsonObject): Call<StepAnswer>
}

data class BarcodeBody(@SerializedName("barcode") val barcode: String)

data class AmountBody(@SerializedName("amount_cents") val amountCents: Long)

data class BillReview(
    @SerializedName("favored") val favored: String,
    @SerializedName("expiration_date") val expirationDate: String,
    @SerializedName("payment_date") val paymentDate: String,
    @SerializedName("value") val value: String
)

data class BillReceipt(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("value") val value: String,
    @SerializedName("favored") val favored: String,
    @SerializedName("authentication") val authentication: String
)

data class CashInStoreInfo(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("primary_action") val primaryAction: String,
    @SerializedName("info") val info: String,
    @SerializedName("button_primary") val buttonPrimary: String,
    @SerializedName("button_secondary") val buttonSecondary: String
)

data class CashInBankInfo(
    @SerializedName("disclaimer") val disclaimer: String,
    @SerializedName("loading_disclaimer") val loadingDisclaimer: String
)

/** An address the server keeps (a zip code's lookup has no id, number or complement). */
data class Address(
    @SerializedName("id") val id: String?,
    @SerializedName("zipcode") val zipcode: String,
    @SerializedName("address") val address: String,
    @SerializedName("number") val number: String?,
    @SerializedName("additional_info") val additionalInfo: String?,
    @SerializedName("district") val district: String,
    @SerializedName("city") val city: String,
    @SerializedName("state") val state: String
)

data class AddressesResponse(@SerializedName("addresses") val addresses: List<Address>)

/** An account-opening flow: its steps in order, and the customer's answers so far. */
data class ModulesFlow(
    @SerializedName("steps") val steps: List<String>,
    @SerializedName("data") val data: JsonObject?
)

/** The server's answer to a step: the step after it (none at the end), or the message of what it refused. */
data class StepAnswer(
    @SerializedName("next") val next: String?,
    @SerializedName("data") val data: JsonObject?
)

/** The code the server texted: where to, how long it is and for how many seconds it holds. */
data class PhoneCode(
    @SerializedName("destination") val destination: String,
    @SerializedName("length") val length: Int,
    @SerializedName("expires_in") val expiresIn: Long
)

/** A call the server refused, with the message it gave for the customer. */
class WalletOpsException(val code: Int, message: String?) : IOException(message ?: "wallet server answered $code")

/** The server on `mlapp.wallet.url`; each call runs on the io scheduler and answers on the main thread. */
@Singleton
class WalletOps @Inject constructor() {

    private val api: WalletOpsApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("mlapp.wallet.url", "https://api-prod.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WalletOpsApi::class.java)
    }

    fun reviewBill(barcode: String) = call { it.reviewBill(BarcodeBody(barcode)) }

    fun payBill(barcode: String) = call { it.payBill(BarcodeBody(barcode)) }

    fun cashInStore() = call { it.cashInStore() }

    fun cashInBank() = call { it.cashInBank() }

    fun cashInBankDeposit(amountCents: Long) = call { it.cashInBankDeposit(AmountBody(amountCents)) }

    fun addresses() = call { it.addresses() }

    fun zipcode(zipcode: String) = call { it.zipcode(zipcode) }

    fun modules(id: String) = call { it.modules(id) }

    fun sendPhoneCode(id: String) = call { it.sendPhoneCode(id) }

    fun submitStep(id: String, step: String, body: JsonObject) = call { it.submitStep(id, step, body) }

    private fun <T : Any> call(request: (WalletOpsApi) -> Call<T>): Single<T> =
        Single.fromCallable {
            val response = request(api).execute()
            response.body() ?: throw WalletOpsException(response.code(), response.errorBody()?.string()?.let(::message))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private fun message(body: String): String? =
        runCatching { Gson().fromJson(body, JsonObject::class.java)?.get("message")?.asString }.getOrNull()

    companion object {
        /** One server for the process, as the screens' injection hands it on. */
        val instance by lazy { WalletOps() }
    }
}

package mz.walletapi

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import com.brasanor.magalupay.infrastructure.pix.transfer.payload.SuccessTransferResponse
import com.brasanor.magalupay.infrastructure.pix.transfer.payload.TransferPoolingResponse
import mz.transfer.TransferStatusAction
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import com.brasanor.magalupay.partner.payload.PartnerIntegrationPayload

/** The digital account's (wallet's) server: its Pix calls. */
interface WalletApi {

    @POST("wallet/pix/keys/evp")
    fun registerEvpKey(): Call<EvpKeyResponse>

    @GET("wallet/pix/keys")
    fun pixKeys(): Call<PixKeysResponse>

    @POST("wallet/pix/keys/{type}/code")
    fun sendPixKeyCode(@Path("type") type: String): Call<PixKeyCodeResponse>

    @POST("wallet/pix/keys/{type}")
    fun registerPixKey(@Path("type") type: String, @Body body: PixKeyRegisterBody): Call<PixKeysResponse>

    @DELETE("wallet/pix/keys/{type}")
    fun removePixKey(@Path("type") type: String): Call<PixKeysResponse>

    @GET("wallet/pix/keys/{key}")
    fun pixKeyOwner(@Path("key") key: String): Call<PixKeyOwner>

    @GET("wallet/balance")
    fun balance(): Call<BalanceResponse>

    @POST("wallet/pix/transfers")
    fun transfer(@Body body: PixTransferBody): Call<TransferPoolingResponse>

    @GET("wallet/pix/transfers/{id}")
    fun transferStatus(@Path("id") transactionId: String): Call<SuccessTransferResponse>

    @GET("wallet/pix/refunds/reasons")
    fun refundReasons(@Query("transaction_id") transactionId: String): Call<RefundReasonsResponse>

    @GET("wallet/cards/acquisition")
    fun cardAcquisition(@Query("customer_id") customerId: String): Call<CardAcquisitionResponse>

    @POST("wallet/partners/{id}/integration")
    fun partnerIntegration(@Path("id") integrationId: String, @Body body: PartnerIntegrationPayload.Body): Call<PartnerIntegrationPayload>
}

/** The account's Pix keys, one per kind, with where each stands. */
data class PixKeysResponse(@SerializedName("keys") val keys: List<PixKey>)

data class PixKey(
    @SerializedName("type") val type: app.pixtype.PixKeyType,
    @SerializedName("value") val value: String?,
    @SerializedName("status") val status: app.pix.KeyStatus
)

/** Where the key's confirmation code went (the account's e-mail or phone) and for how long it holds. */
data class PixKeyCodeResponse(
    @SerializedName("destination") val destination: String,
    @SerializedName("expires_in") val expiresInSeconds: Long
)

/** The confirmation code of a key being registered (none for the CPF, the account's own document). */
data class PixKeyRegisterBody(@SerializedName("code") val code: String?)

/** Who a Pix key belongs to, as the Pix directory answers. */
data class PixKeyOwner(
    @SerializedName("key") val key: String,
    @SerializedName("key_type") val keyType: String,
    @SerializedName("name") val name: String,
    @SerializedName("bank") val bank: String
)

/** The account's balance, in cents. */
data class BalanceResponse(@SerializedName("balance_cents") val balanceCents: Long)

/** A Pix to send: to this key, this much (in cents). */
data class PixTransferBody(
    @SerializedName("key") val key: String,
    @SerializedName("value_cents") val valueCents: Long
)

/** Why a received Pix can be given back: the screen's texts and the reasons to choose from. */
data class RefundReasonsResponse(
    @SerializedName("title") val title: String,
    @SerializedName("list_title") val listTitle: String,
    @SerializedName("reasons") val reasons: List<String>
)

/** The card offer for a customer: whether one can be asked for now, and the texts to show. */
data class CardAcquisitionResponse(
    @SerializedName("available") val available: Boolean,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String
)

data class EvpKeyResponse(@SerializedName("key") val key: String)

/** A call the server answered with an error status. */
class WalletApiException(val code: Int) : IOException("wallet server answered $code")

/**
 * The wallet's server on `System.getProperty("mlapp.wallet.url")` (the app's host when unset); each call runs on the
 * io scheduler and answers on the main thread.
 */
@Singleton
class WalletService @Inject constructor() {

    private val api: WalletApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("mlapp.wallet.url", "https://api-prod.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WalletApi::class.java)
    }

    fun registerEvpKey(): Single<EvpKeyResponse> = call { it.registerEvpKey() }

    fun pixKeys(): Single<PixKeysResponse> = call { it.pixKeys() }

    fun sendPixKeyCode(type: app.pixtype.PixKeyType): Single<PixKeyCodeResponse> =
        call { it.sendPixKeyCode(type.name.lowercase()) }

    fun registerPixKey(type: app.pixtype.PixKeyType, code: String?): Single<PixKeysResponse> =
        call { it.registerPixKey(type.name.lowercase(), PixKeyRegisterBody(code)) }

    fun removePixKey(type: app.pixtype.PixKeyType): Single<PixKeysResponse> =
        call { it.removePixKey(type.name.lowercase()) }

    fun pixKeyOwner(key: String): Single<PixKeyOwner> = call { it.pixKeyOwner(key) }

    fun balance(): Single<BalanceResponse> = call { it.balance() }

    /**
     * Sends the Pix and follows it until the server has its outcome: the transfer is accepted with the id to ask
     * about (and how long to wait), then asked about until it is no longer processing.
     */
    fun transfer(key: String, valueCents: Long): Single<SuccessTransferResponse.Feedback> =
        call { it.transfer(PixTransferBody(key, valueCents)) }
            .flatMap { accepted ->
                val pooling = accepted.poolingOperation ?: throw WalletApiException(502)
                status(pooling.transactionId, pooling.retryTime, pooling.retry)
            }

    private fun status(transactionId: String, retryMillis: Long, retriesLeft: Int): Single<SuccessTransferResponse.Feedback> =
        call { it.transferStatus(transactionId) }.flatMap { answer ->
            val feedback = answer.feedback ?: throw WalletApiException(502)
            if (feedback.transactionStatus == TransferStatusAction.PROCESSING && retriesLeft > 0) {
                Single.timer(retryMillis, java.util.concurrent.TimeUnit.MILLISECONDS)
                    .flatMap { status(transactionId, retryMillis, retriesLeft - 1) }
            } else {
                Single.just(feedback.copy(transactionId = transactionId))
            }
        }

    fun refundReasons(transactionId: String): Single<RefundReasonsResponse> = call { it.refundReasons(transactionId) }

    fun cardAcquisition(customerId: String): Single<CardAcquisitionResponse> = call { it.cardAcquisition(customerId) }

    fun partnerIntegration(integrationId: String, baseUrl: String): Single<PartnerIntegrationPayload> =
        call { it.partnerIntegration(integrationId, PartnerIntegrationPayload.Body(baseUrl)) }

    private fun <T : Any> call(request: (WalletApi) -> Call<T>): Single<T> =
        Single.fromCallable {
            val response = request(api).execute()
            response.body() ?: throw WalletApiException(response.code())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

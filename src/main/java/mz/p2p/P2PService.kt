/*
 * Talks to the wallet server through Retrofit. P2PApi declares the two endpoints, and P2PService
 * wraps each one in an Rx Single through a single helper. That helper turns any reply without a
 * body into a WalletOpsException carrying the HTTP code and the server's message, which Interactor
 * reads.
 */
package mz.p2p

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mz.walletops.WalletOpsException
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The wallet server's transfers to a person by phone number. */
interface P2PApi {
    @GET("wallet/p2p/recipients/{phone}")
    fun recipient(@Path("phone") phone: String): Call<P2PRecipient>

    @POST("wallet/p2p/transfers")
    fun transfer(@Body body: P2PTransferBody): Call<P2PReceipt>
}

/** The account a phone number belongs to. */
data class P2PRecipient(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("account") val account: String,
    @SerializedName("phone") val phone: String
)

/**
 * Sent as JSON with the amount in cents, for example 2550 for 25.50.
 */
data class P2PTransferBody(@SerializedName("recipient_id") val recipientId: String, @SerializedName("value_cents") val valueCents: Long)

/** The transfer's receipt, as the server words it. */
data class P2PReceipt(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("type") val type: String,
    @SerializedName("operation") val operation: String,
    @SerializedName("value") val value: String,
    @SerializedName("time") val time: String
)

/** The server on `mlapp.wallet.url`; each call runs on the io scheduler and answers on the main thread. */
class P2PService {

    /**
     * Built on first use. The base URL is read from the mlapp.wallet.url system property, with a
     * built-in fallback.
     */
    private val api: P2PApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("mlapp.wallet.url", "https://api-prod.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(P2PApi::class.java)
    }

    fun recipient(phone: String) = call { it.recipient(phone) }

    fun transfer(recipientId: String, cents: Long) = call { it.transfer(P2PTransferBody(recipientId, cents)) }

    /**
     * execute blocks, and subscribeOn(io) keeps it off the main thread. A network failure throws
     * from execute and becomes the Single's error.
     */
    private fun <T : Any> call(request: (P2PApi) -> Call<T>): Single<T> =
        Single.fromCallable {
            val response = request(api).execute()
            // A null body, whether from an error status or an empty reply, becomes a
            // WalletOpsException. Its message is the error body's top-level message field, or null
            // when the body is missing, is not JSON, or lacks that field. For example, a 404 with
            // a message gives code 404 and that text.
            response.body() ?: throw WalletOpsException(response.code(), response.errorBody()?.string()?.let { body ->
                runCatching { Gson().fromJson(body, JsonObject::class.java)?.get("message")?.asString }.getOrNull()
            })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

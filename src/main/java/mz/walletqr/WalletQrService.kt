/*
 * Talks to the wallet server's Pix endpoints through Retrofit and returns each answer as an RxJava
 * Single. Every public method goes through call, which runs the blocking request on the io
 * scheduler and delivers the body on the Android main thread, or fails with WalletApiException. A
 * refund takes two stages. The refund request returns a pooling answer, and settled then asks
 * transferStatus about that transaction again and again, waiting between asks, until it is no
 * longer processing or the retries run out.
 */
package mz.walletqr

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import mz.transfer.TransferStatusAction
import javax.inject.Singleton
import com.brasanor.magalupay.infrastructure.pix.transfer.payload.SuccessTransferResponse
import com.brasanor.magalupay.infrastructure.pix.transfer.payload.TransferPoolingResponse
import mz.walletapi.WalletApiException
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The wallet server's calls of the receipts, QR codes, Pix with a message and refunds (same server as mz.walletapi.WalletService). */
interface WalletQrApi {

    @GET("wallet/pix/transfers/{id}/receipt")
    fun receipt(@Path("id") transactionId: String): Call<ReceiptResponse>

    @POST("wallet/pix/qrcodes")
    fun createQrCode(@Body body: QrCodeBody): Call<QrCodeResponse>

    /**
     * Answers with a pooling response rather than the settled transfer; the outcome is read
     * afterwards with transferStatus.
     */
    @POST("wallet/pix/transfers")
    fun transfer(@Body body: TransferBody): Call<TransferPoolingResponse>

    @GET("wallet/pix/transfers/{id}")
    fun transferStatus(@Path("id") transactionId: String): Call<SuccessTransferResponse>

    @GET("wallet/pix/received/{id}")
    fun received(@Path("id") transactionId: String): Call<ReceivedPix>

    @POST("wallet/pix/refunds")
    fun refund(@Body body: RefundBody): Call<TransferPoolingResponse>
}

/** A receipt: its header and its sections of fields (type: info, detail, note or download). */
data class ReceiptResponse(
    @SerializedName("title") val title: String,
    @SerializedName("date") val date: String,
    @SerializedName("sections") val sections: List<Section>
) {
    data class Section(@SerializedName("title") val title: String, @SerializedName("items") val items: List<Field>)

    data class Field(
        @SerializedName("type") val type: String,
        @SerializedName("label") val label: String,
        @SerializedName("value") val value: String
    )
}

/**
 * Both fields may be null, and the default Gson made by GsonConverterFactory.create() leaves null
 * fields out of the JSON, so a null value sends no value_cents at all.
 */
data class QrCodeBody(
    @SerializedName("value_cents") val valueCents: Long?,
    @SerializedName("description") val description: String?
)

/** A charge QR code of the account: the key it pays, its Pix payload ("copia e cola") and its picture (PNG, base64). */
data class QrCodeResponse(
    @SerializedName("key") val key: String,
    @SerializedName("payload") val payload: String,
    @SerializedName("image") val image: String
)

/** A Pix to send: the key, the value and the message to the receiver (a QR code's own, or typed). */
data class TransferBody(
    @SerializedName("key") val key: String,
    @SerializedName("value_cents") val valueCents: Long,
    @SerializedName("message") val message: String?
)

/** A Pix the account received: who sent it, its value and how much of it can still be given back. */
data class ReceivedPix(
    @SerializedName("name") val name: String,
    @SerializedName("value_cents") val valueCents: Long,
    @SerializedName("refundable_cents") val refundableCents: Long
)

data class RefundBody(
    @SerializedName("transaction_id") val transactionId: String,
    @SerializedName("value_cents") val valueCents: Long,
    @SerializedName("reason") val reason: String?
)

@Singleton
class WalletQrService @Inject constructor() {

    /**
     * Built once, on first use, which happens inside call on an io thread; the base address comes
     * from the system property mlapp.wallet.url, or from a built-in default when that property is
     * unset.
     */
    private val api: WalletQrApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("mlapp.wallet.url", "https://api-prod.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WalletQrApi::class.java)
    }

    fun receipt(transactionId: String): Single<ReceiptResponse> = call { it.receipt(transactionId) }

    fun createQrCode(valueCents: Long?, description: String?): Single<QrCodeResponse> =
        call { it.createQrCode(QrCodeBody(valueCents, description)) }

    fun transfer(key: String, valueCents: Long, message: String?): Single<TransferPoolingResponse> =
        call { it.transfer(TransferBody(key, valueCents, message)) }

    fun transferStatus(transactionId: String): Single<SuccessTransferResponse> = call { it.transferStatus(transactionId) }

    fun received(transactionId: String): Single<ReceivedPix> = call { it.received(transactionId) }

    /** Gives back (part of) a received Pix; the refund is a Pix followed, as the server says, until it is settled. */
    fun refund(transactionId: String, valueCents: Long, reason: String?): Single<SuccessTransferResponse.Feedback> =
        call { it.refund(RefundBody(transactionId, valueCents, reason)) }.flatMap { accepted ->
            val pooling = accepted.poolingOperation ?: throw WalletApiException(502)
            // The pooling answer supplies the transaction to follow, the wait between asks in
            // milliseconds and how many more asks are allowed; a refund answer without
            // poolingOperation fails with WalletApiException(502) before any polling.
            settled(pooling.transactionId, pooling.retryTime, pooling.retry)
        }

    /**
     * Asks once, and while the answer is PROCESSING and retries remain, waits retryMillis and asks
     * again with one retry fewer. Example: retry 3 and retryTime 2000 give at most four asks and
     * 6000 ms of waiting; if the fourth still says PROCESSING, that feedback is returned as it is.
     */
    private fun settled(transactionId: String, retryMillis: Long, retriesLeft: Int): Single<SuccessTransferResponse.Feedback> =
        transferStatus(transactionId).flatMap { answer ->
            val feedback = answer.feedback ?: throw WalletApiException(502)
            if (feedback.transactionStatus == TransferStatusAction.PROCESSING && retriesLeft > 0) {
                Single.timer(retryMillis, TimeUnit.MILLISECONDS).flatMap { settled(transactionId, retryMillis, retriesLeft - 1) }
            } else {
                // Stamps the feedback with the transaction being polled, so the caller gets that
                // id whatever the status answer held.
                Single.just(feedback.copy(transactionId = transactionId))
            }
        }

    /**
     * Retrofit's body() is null for non-2xx responses, so an error status fails the Single with
     * WalletApiException carrying that HTTP code; each subscription sends the request anew.
     */
    private fun <T : Any> call(request: (WalletQrApi) -> Call<T>): Single<T> =
        Single.fromCallable {
            val response = request(api).execute()
            response.body() ?: throw WalletApiException(response.code())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

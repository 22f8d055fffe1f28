/*
 * Talks to the wallet server's face-verification endpoint through Retrofit and Gson, wrapping each
 * blocking call in an RxJava Single. Both requests use the same path: GET for the text shown
 * before the photo, POST for the photo's check. The shared call helper turns a response without a
 * body into a WalletOpsException carrying the HTTP status code and the server's message.
 */
package core.facecapture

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

/** The wallet server's face verification: what to tell before the photo, and the photo's check. */
interface FaceVerificationApi {
    @GET("wallet/face-verification")
    fun introduction(): Call<FaceVerificationIntroduction>

    @POST("wallet/face-verification")
    fun verify(@Body body: FacePhoto): Call<FaceVerificationResult>
}

data class FaceVerificationTopic(@SerializedName("title") val title: String, @SerializedName("description") val description: String?)

data class FaceVerificationIntroduction(
    @SerializedName("toolbar_title") val toolbarTitle: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("orientation") val orientation: String,
    @SerializedName("topics") val topics: List<FaceVerificationTopic>,
    @SerializedName("button") val button: String
)

/** The photo, JPEG in Base64. */
data class FacePhoto(@SerializedName("photo") val photo: String)

/** The server's check of a photo: "validated", "retry" (not recognised, tries left) or "blocked", and its message. */
data class FaceVerificationResult(
    @SerializedName("status") val status: String,
    @SerializedName("title") val title: String,
    @SerializedName("message") val message: String
)

/** The server on `mlapp.wallet.url`; each call runs on the io scheduler and answers on the main thread. */
class FaceVerificationService {

    /**
     * Built once, on the io thread of the first call. The base URL comes from a system property,
     * with a fallback used when that property is unset.
     */
    private val api: FaceVerificationApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("mlapp.wallet.url", "https://api-prod.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(FaceVerificationApi::class.java)
    }

    fun introduction() = call { it.introduction() }

    fun verify(photo: String) = call { it.verify(FacePhoto(photo)) }

    /**
     * execute runs the request synchronously, so it must stay inside fromCallable, which
     * subscribeOn then moves off the main thread.
     */
    private fun <T : Any> call(request: (FaceVerificationApi) -> Call<T>): Single<T> =
        Single.fromCallable {
            val response = request(api).execute()
            // A response without a body, as after a non-2xx status, throws with the code and the
            // error body's top-level "message" field. An error body that is not JSON, or has no
            // such field, gives a null message.
            response.body() ?: throw WalletOpsException(response.code(), response.errorBody()?.string()?.let { body ->
                runCatching { Gson().fromJson(body, JsonObject::class.java)?.get("message")?.asString }.getOrNull()
            })
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

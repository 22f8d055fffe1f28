package mz.wallethome

import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import mz.walletapi.WalletApiException
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The digital account's (wallet's) server: its home, opening the account, the statement and the device's check. */
interface WalletHomeApi {

    @GET("wallet/home")
    fun home(): Call<HomeResponse>

    @POST("wallet/onboarding")
    fun completeOnboarding(): Call<HomeResponse>

    @GET("wallet/onboarding/web")
    fun webOnboarding(): Call<WebOnboardingResponse>

    @GET("wallet/timeline")
    fun timeline(): Call<TimelineResponse>

    @POST("wallet/device/code")
    fun sendDeviceCode(): Call<DeviceCodeResponse>

    @POST("wallet/device/validation")
    fun validateDevice(@Body body: DeviceCodeBody): Call<DeviceValidationResponse>
}

/**
 * The account's home: "active" with its balance and the entries to show, or "onboarding" while the account is not
 * open yet, with the area (an InAppValue code) that opens it.
 */
data class HomeResponse(
    @SerializedName("status") val status: String,
    @SerializedName("onboarding_area") val onboardingArea: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("balance_cents") val balanceCents: Long?,
    @SerializedName("items") val items: List<HomeEntry>?
) {
    val isActive: Boolean get() = status == "active"
}

/** One entry of the home: its texts and the area (an InAppValue code) it opens. */
data class HomeEntry(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("area") val area: String
)

/** The page where the account is opened on the web. */
data class WebOnboardingResponse(@SerializedName("url") val url: String)

/** The account's statement, newest first. */
data class TimelineResponse(@SerializedName("items") val items: List<TimelineEntry>)

data class TimelineEntry(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("date") val date: String?
)

/** Where the device's code went, for how long it holds, and its length. */
data class DeviceCodeResponse(
    @SerializedName("destination") val destination: String,
    @SerializedName("expires_in") val expiresInSeconds: Long,
    @SerializedName("length") val length: Int
)

data class DeviceCodeBody(@SerializedName("code") val code: String)

/** The code's check: "valid", "invalid" (with the message to show) or "blocked" (no tries left). */
data class DeviceValidationResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String?
)

/**
 * The wallet's server on `System.getProperty("mlapp.wallet.url")` (as mz.walletapi.WalletService); each call runs
 * on the io scheduler and answers on the main thread.
 */
@Singleton
class WalletHomeService @Inject constructor() {

    private val api: WalletHomeApi by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("mlapp.wallet.url", "https://api-prod.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WalletHomeApi::class.java)
    }

    fun home(): Single<HomeResponse> = call { it.home() }

    fun completeOnboarding(): Single<HomeResponse> = call { it.completeOnboarding() }

    fun webOnboarding(): Single<WebOnboardingResponse> = call { it.webOnboarding() }

    fun timeline(): Single<TimelineResponse> = call { it.timeline() }

    fun sendDeviceCode(): Single<DeviceCodeResponse> = call { it.sendDeviceCode() }

    fun validateDevice(code: String): Single<DeviceValidationResponse> = call { it.validateDevice(DeviceCodeBody(code)) }

    private fun <T : Any> call(request: (WalletHomeApi) -> Call<T>): Single<T> =
        Single.fromCallable {
            val response = request(api).execute()
            response.body() ?: throw WalletApiException(response.code())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}

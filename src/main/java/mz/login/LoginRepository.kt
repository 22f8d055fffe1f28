/*
 * Both sign-ins share one path: build the call, run it on the IO scheduler, and store the session
 * only when the server answers with a body. Nothing is sent until the Completable is subscribed,
 * and each new subscription sends the request again.
 */
package mz.login

import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.account.AccountApis
import com.brasanor.mlapp.legacy.storage.UserManager
import com.brasanor.mlapp.networking.oauth.OauthGrantTypes
import com.brasanor.mlapp.networking.oauth.OauthLoginResponseModel
import com.brasanor.mlapp.networking.oauth.OauthScopes
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Signs the customer in, by password or by a checked one-time code, and saves the session as the app keeps
 * it (the OAuth tokens and the signed-in user). A refused sign-in fails with an HttpException (401).
 */
class LoginRepository {

    /** The OAuth server's sign-in with a checked one-time code. */
    interface OtpLoginApi {
        @FormUrlEncoded
        @POST("oauth/otp")
        fun token(@Field("identification_id") identificationId: String): Call<OauthLoginResponseModel>
    }

    /**
     * Fetched again from the application's component on every use.
     */
    private val core get() = MLApplication.get().coreComponent()

    fun withPassword(email: String, password: String): Completable =
        signIn { core.authenticationAPI().loginWithEmail(OauthGrantTypes.REGISTRED, OauthScopes.LOGIN, email, password) }

    fun withCode(identificationId: String): Completable =
        signIn { AccountApis.oauth(OtpLoginApi::class.java).token(identificationId) }

    private fun signIn(call: () -> Call<OauthLoginResponseModel>): Completable = Completable.fromAction {
        // execute blocks the calling thread; the action runs on an IO thread because of
        // subscribeOn below.
        val response = call().execute()
        val body = response.body()
        // A non-2xx status or an empty body fails the Completable with that response, so its code
        // (401 for refused credentials) reaches the subscriber and nothing is saved.
        if (!response.isSuccessful || body == null) throw HttpException(response)
        core.tokenStorage().saveAccessToken(body.accessToken)
        core.tokenStorage().saveRefreshToken(body.refreshToken)
        UserManager.instance().saveApplicationUser(body.customer)
    }.subscribeOn(Schedulers.io())
}

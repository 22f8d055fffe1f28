/*
 * Wraps OtpApi's blocking calls in RxJava sources subscribed on the io scheduler and maps the
 * responses to screen models. A flow runs channels first, then send with one of the returned
 * channels, then validate with the identification id from send's model and the typed code. A
 * non-success response fails as HttpException, except a 404 from channels.
 */
package com.brasanor.mlapp.account.otp.source

import com.brasanor.mlapp.account.AccountApis
import com.brasanor.mlapp.account.otp.models.OtpChannelModel
import com.brasanor.mlapp.account.otp.models.OtpValidationModel
import com.brasanor.mlapp.account.otp.source.request.OtpChannelRequest
import com.brasanor.mlapp.account.otp.source.request.OtpValidateRequest
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.HttpException

/** The one-time-code calls, as the OTP screens use them (off the main thread). */
class OtpRepository(private val api: OtpApi = AccountApis.apigee(OtpApi::class.java)) {

    /** The channels a code for [value] can be sent to; empty when no account has that value. */
    fun channels(origin: String, value: String): Maybe<OtpChannelModel> = Maybe.fromCallable<OtpChannelModel> {
        val response = api.channels(origin, value).execute()
        // A null result makes the Maybe complete empty, so a 404, a missing body or an empty
        // content list all end that way; only the first content entry is used.
        when {
            response.code() == 404 -> null
            !response.isSuccessful -> throw HttpException(response)
            else -> response.body()?.content?.firstOrNull()?.let { content ->
                OtpChannelModel(
                    text = content.text.orEmpty(),
                    title = content.title.orEmpty(),
                    origin = origin,
                    options = content.options.orEmpty().filterNotNull().map {
                        // Null options are dropped and null fields become empty strings, so the
                        // model never holds nulls.
                        OtpChannelModel.Channel(it.value.orEmpty(), it.text.orEmpty(), it.type.orEmpty())
                    }
                )
            }
        }
    }.subscribeOn(Schedulers.io())

    /** Sends a code through [channel]; the model of the step where the customer types it. */
    fun send(origin: String, channel: OtpChannelModel.Channel): Single<OtpValidationModel> = Single.fromCallable {
        val validation = body(api.send(OtpChannelRequest(origin, channel.type, channel.value))).validation
        OtpValidationModel(
            countdown = validation?.countdown,
            identificationId = validation?.identificationId,
            inputField = validation?.inputField?.let {
                // The keyboard type is matched by enum name; a name missing from the model's enum
                // throws IllegalArgumentException, which fails the Single.
                OtpValidationModel.InputField(it.inputLength, it.keyboardType?.let { type -> OtpValidationModel.KeyboardType.valueOf(type.name) })
            },
            retryText = validation?.retryText,
            text = validation?.text,
            title = validation?.title,
            channel = channel,
            origin = origin
        )
    }.subscribeOn(Schedulers.io())

    /** Checks the typed code; fails with an HttpException (422) when it is not the one sent. */
    fun validate(identificationId: String, code: String): Completable = Completable.fromCallable {
        // Only success matters here: the body is read just so that a non-success response, or a
        // success with no body, fails the Completable.
        body(api.validate(OtpValidateRequest(code, identificationId)))
    }.subscribeOn(Schedulers.io())

    private fun <T> body(call: Call<T>): T {
        val response = call.execute()
        if (!response.isSuccessful) throw HttpException(response)
        return response.body()!!
    }
}

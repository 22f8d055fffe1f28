/*
 * Declares the Retrofit endpoints for one-time codes: a GET that lists the channels for an origin
 * and value passed as query parameters, and two POSTs with JSON bodies. Sending and validating
 * share one response type, and OtpRepository creates the service through AccountApis.apigee.
 */
package com.brasanor.mlapp.account.otp.source

import com.brasanor.mlapp.account.otp.source.request.OtpChannelRequest
import com.brasanor.mlapp.account.otp.source.request.OtpValidateRequest
import com.brasanor.mlapp.account.otp.source.response.OtpChannelResponse
import com.brasanor.mlapp.account.otp.source.response.OtpValidateResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** ApiGee's one-time-code service: the channels a code can go to, sending a code, checking it. */
interface OtpApi {

    @GET("v1/otp/channels")
    fun channels(@Query("origin") origin: String, @Query("value") value: String): Call<OtpChannelResponse>

    @POST("v1/otp/send")
    fun send(@Body request: OtpChannelRequest): Call<OtpValidateResponse>

    @POST("v1/otp/validate")
    fun validate(@Body request: OtpValidateRequest): Call<OtpValidateResponse>
}

/*
 * Reports a finished checkout's request body to the recommendation service as an Rx Completable.
 */
package mz.repository

import com.brasanor.mlapp.account.AccountApis
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import mz.checkout.CheckoutRequest
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.http.Body
import retrofit2.http.POST
import javax.inject.Inject

/** Tells the recommendations what a finished checkout bought (ApiGee v1/recommendation/interactions/bought). */
class CheckoutRepository @Inject constructor() {

    interface CheckoutReportApi {
        @POST("v1/recommendation/interactions/bought")
        fun bought(@Body request: CheckoutRequest): Call<Void>
    }

    /**
     * Nothing is sent until subscription. The blocking call then runs on the io scheduler, where
     * completion is also delivered.
     */
    fun sendCheckout(request: CheckoutRequest): Completable = Completable.fromAction {
        val response = AccountApis.apigee(CheckoutReportApi::class.java).bought(request).execute()
        // A non-2xx reply fails with an HttpException carrying the code.
        if (!response.isSuccessful) throw HttpException(response)
    }.subscribeOn(Schedulers.io())
}

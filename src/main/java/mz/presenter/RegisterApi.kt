/*
 * Retrofit builds this call, and callers execute it themselves. Retrofit returns a Response even
 * on a failed status, so callers must check isSuccessful.
 */
package mz.presenter

import com.brasanor.mlapp.networking.payloads.output.CreateCustomerBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** ApiGee's customers service: a new customer's account. */
interface RegisterApi {
    @POST("v1/customers")
    fun create(@Body body: CreateCustomerBody): Call<ResponseBody>
}

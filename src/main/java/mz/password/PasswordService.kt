/*
 * Declares the Retrofit PUT that replaces a customer's password. The caller builds the JSON body,
 * and the reply has no content.
 */
package mz.password

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/** ApiGee's password change of a signed-in customer (the body has old_password and password). */
interface PasswordService {
    @PUT("v1/customers/{customer_id}/password")
    fun changePassword(@Path("customer_id") customerId: String, @Body body: RequestBody): Call<Void>
}

/*
 * A Retrofit interface for the basket. Each call POSTs a JSON body to a path that holds the basket
 * id. Adding an item returns no body; review and purchase return a JSON object.
 */
package mz.service

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

// The checkout.common checkout's calls to ApiGee (the basket's items, its
// review and its purchase), answered as JSON.
interface CheckoutApi {

    @POST("v2/basket/{id}/items")
    fun addItem(@Path("id") basketId: String, @Body body: JsonObject): Call<Void>

    @POST("v3/basket/{id}/review")
    fun review(@Path("id") basketId: String, @Body body: JsonObject): Call<JsonObject>

    @POST("v2/basket/{id}/purchase")
    fun purchase(@Path("id") basketId: String, @Body body: JsonObject): Call<JsonObject>
}

/*
 * Both payload fields are nullable, and the presenter passes them on unchanged.
 */
package mz.presenter

import retrofit2.Call
import retrofit2.http.GET

/** ApiGee's buy-by-phone service: the sales line and its notes. */
interface TeleSalesApi {

    @GET("v1/telesales")
    fun teleSales(): Call<TeleSalesPayload>
}

class TeleSalesPayload(val phone: String? = null, val disclaimers: List<String>? = null)

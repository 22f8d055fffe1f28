/*
 * Fetches recently viewed products page by page as Rx Singles. Each Single makes a blocking
 * Retrofit call when it is subscribed.
 */
package mz.recentpresenter

import com.brasanor.product.Product
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import javax.inject.Inject
import mz.network.ApiFactory
import mz.session.SessionManager
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

// The products this customer viewed last, a page at a time, from
// the recommendation service (apigee v1/recommendation/person/recently-viewed), which records the
// product views the app sends (interactions/viewed).
class RecentProductsRepository @Inject constructor(private val session: SessionManager) {

    interface Api {
        @GET("v1/recommendation/person/recently-viewed")
        fun firstPage(@Query("customer_id") customerId: String?): Call<Page>

        /**
         * Follows the next address a page returned, as it stands.
         */
        @GET
        fun page(@Url url: String): Call<Page>
    }

    /** One page; [next] is the address of the next one, empty on the last. */
    class Page(
        @SerializedName("objects") val objects: List<Product>?,
        @SerializedName("next") val next: String?
    )

    private val api: Api by lazy {
        /**
         * Built on first use, on the subscribing thread. The base address comes from a system
         * property, with a default.
         */
        ApiFactory.instance.create(System.getProperty("mlapp.apigee.url", "https://api-prod.example/"))
            .createService(Api::class.java)
    }

    /**
     * A null session id leaves customer_id out of the query.
     */
    fun firstPage(): Single<Page> = fetch { api.firstPage(session.sessionId()) }

    fun page(url: String): Single<Page> = fetch { api.page(url) }

    private fun fetch(call: () -> Call<Page>): Single<Page> = Single.fromCallable {
        val response = call().execute()
        // A non-2xx reply fails the Single, for example with HTTP 500.
        if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code()}")
        // No body gives an empty last page, which ends paging.
        response.body() ?: Page(emptyList(), "")
    }
}

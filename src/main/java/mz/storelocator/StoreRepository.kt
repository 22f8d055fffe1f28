/*
 * Wraps a blocking Retrofit stores query in a Single subscribed on the io scheduler, always with a
 * RADIUS of 5000.
 */
package mz.storelocator

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Query

/** ApiGee's stores service: the stores within [RADIUS] metres of a position, the nearest first. */
class StoreRepository(private val api: StoresApi) {

    interface StoresApi {
        @GET("v1/stores/")
        fun stores(
            @Query("latitude") latitude: Double,
            @Query("longitude") longitude: Double,
            @Query("radius") radius: Int,
            @Query("product") productId: String?
        ): Call<StoresPayload>
    }

    class StoresPayload(val objects: List<Store>? = null)

    fun search(request: StoreSearchRequest): Single<List<Store>> = Single.fromCallable {
        /**
         * execute() blocks; subscribeOn below moves it off the caller's thread.
         */
        val response = api.stores(request.latitude, request.longitude, RADIUS, request.productId).execute()
        /**
         * Any non-2xx status becomes an HttpException, whose code the presenter reports.
         */
        if (!response.isSuccessful) throw HttpException(response)
        /**
         * A missing body or objects list gives an empty list, not an error.
         */
        response.body()?.objects.orEmpty()
    }.subscribeOn(Schedulers.io())

    companion object {
        const val RADIUS = 5000
    }
}

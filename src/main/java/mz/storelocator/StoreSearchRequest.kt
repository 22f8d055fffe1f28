/*
 * An immutable search request made through Builder; unset coordinates stay 0.0 and productId null,
 * so build() never fails but an unset position searches around 0, 0.
 */
package mz.storelocator

/** Where to look for stores, and the product they should have (null: any store). */
class StoreSearchRequest private constructor(val latitude: Double, val longitude: Double, val productId: String?) {

    class Builder {
        private var latitude = 0.0
        private var longitude = 0.0
        private var productId: String? = null

        fun latitude(latitude: Double) = apply { this.latitude = latitude }
        fun longitude(longitude: Double) = apply { this.longitude = longitude }
        fun productId(productId: String?) = apply { this.productId = productId }
        fun build() = StoreSearchRequest(latitude, longitude, productId)
    }

    companion object {
        /**
         * The public way in, as the constructor is private.
         */
        @JvmStatic
        fun builder() = Builder()
    }
}

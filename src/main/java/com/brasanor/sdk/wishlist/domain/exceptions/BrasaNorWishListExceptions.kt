/*
 * Sealed wish-list failures, so a when can cover every case; three keep the nullable response
 * body, the mapping failure keeps its Throwable.
 */
package com.brasanor.sdk.wishlist.domain.exceptions

import okhttp3.ResponseBody

sealed class BrasaNorWishListExceptions : Exception() {
  data class NetworkException(val error: ResponseBody?) : BrasaNorWishListExceptions()
  data class JsonMapperException(val error: Throwable?) : BrasaNorWishListExceptions()
  data class NotFoundException(val error: ResponseBody?) : BrasaNorWishListExceptions()
  data class ConflictsException(val error: ResponseBody?) : BrasaNorWishListExceptions()
}

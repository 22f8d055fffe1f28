/*
 * Sealed set of SDK errors, each keeping a private OkHttp ResponseBody or Throwable; because the
 * base is sealed, a when over its four subclasses needs no else branch.
 */
package com.brasanor.sdk.logistic.domain.exceptions

import okhttp3.ResponseBody

sealed class BrasaNorLogisticExceptions : Exception() {
    data class NetworkException(private val error: ResponseBody?) : BrasaNorLogisticExceptions()
    data class JsonMapperException(private val error: Throwable?) : BrasaNorLogisticExceptions()
    data class NotFoundException(private val error: ResponseBody?) : BrasaNorLogisticExceptions()
    data class ConflictsException(private val error: ResponseBody?) : BrasaNorLogisticExceptions()
}

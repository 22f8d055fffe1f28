/*
 * Carries a NetworkError inside a RuntimeException so it can be thrown and then read back.
 */
package com.brasanor.network.model

import mz.network.NetworkError

class NetworkingException(
    val error: NetworkError
) : RuntimeException() {

    companion object {

        fun create(cause: NetworkError) = NetworkingException(cause)
    }
}

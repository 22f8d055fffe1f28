/*
 * Groups reward-program failure types as nested data classes that each wrap an optional cause,
 * with the share-URL case also keeping its payload.
 */
package com.brasanor.mlapp.productdetail.rewardprogram.infrastructure

import mz.shareurl.ShareUrlPayload

abstract class RewardProgramError : RuntimeException() {
    data class GetShareUrl constructor(
        override val cause: Throwable?,
        val payload: ShareUrlPayload
    ): RuntimeException(cause)

    data class JsonSyntax constructor(
        override val cause: Throwable?
    ): RuntimeException(cause)

    data class Unknown constructor(
        override val cause: Throwable?
    ): RuntimeException(cause)
}

/*
 * A function object that fills in an image request builder's image URL from the given SocialInfo's
 * picture URL.
 */
package com.brasanor.mlapp.account.register.view

import com.brasanor.user.data.SocialInfo
import mz.image.ImageRequest

internal class SocialInfoRequest(private val info: SocialInfo) : (ImageRequest.ImageRequestBuilder) -> Unit {
  override fun invoke(requestBuilder: ImageRequest.ImageRequestBuilder) {
    requestBuilder.imageUrl(info.pictureUrl)
  }
}

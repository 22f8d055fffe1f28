package com.brasanor.wishlist.model

import com.google.gson.annotations.SerializedName as c

data class WishlistProduct (
  @c("name")
  val title : String? = null,
  @c("id")
  val id : String? = null,
  @c("price")
  val price : Float? = null,
  @c("created_at")
  val date : String? = null
)

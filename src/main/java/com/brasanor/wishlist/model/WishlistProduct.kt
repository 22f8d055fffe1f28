/*
 * Gson-mapped wishlist entry; JSON keys name and created_at land in title and date, all nullable.
 */
package com.brasanor.wishlist.model

import com.google.gson.annotations.SerializedName

data class WishlistProduct (
  @SerializedName("name")
  val title : String? = null,
  @SerializedName("id")
  val id : String? = null,
  @SerializedName("price")
  val price : Float? = null,
  @SerializedName("created_at")
  val date : String? = null
)

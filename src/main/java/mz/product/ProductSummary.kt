/*
 * A small serializable product card. Every field defaults to null, so any subset can be built.
 */
package mz.product

import java.io.Serializable

data class ProductSummary(
    val id: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val price: Float? = null
) : Serializable

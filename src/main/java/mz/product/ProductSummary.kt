package mz.product

import java.io.Serializable

// Written for the k4b part (issue 15): missing in the tree; only the members its callers use.
data class ProductSummary(
    val id: String? = null,
    val title: String? = null,
    val imageUrl: String? = null,
    val price: Float? = null
) : Serializable

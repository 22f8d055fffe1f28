package mz.model

// Written for the k4a part (issue 15): missing in the tree; only the members its callers use.
/** The product a store map is opened for: its id, title and pictures. */
data class ProductModel(
    val id: String? = null,
    val title: String? = null,
    val images: List<String>? = null
)

package mz.model

/** The product a store map is opened for: its id, title and pictures. */
data class ProductModel(
    val id: String? = null,
    val title: String? = null,
    val images: List<String>? = null
)

/*
 * Exception raised when a variation cannot be matched within a product overview, built either from
 * a plain message or from the lookup's context.
 */
package com.brasanor.mlapp.productdetail.overview.presentation

import com.brasanor.product.models.ProductOverview

class OverviewMatchingError : RuntimeException {
    constructor(message: String) : super(message)
    /**
     * trimMargin strips each line up to its "|", giving a five-line message; with a null overview
     * the list prints as "[null]" and both SKUs print as "null".
     */
    constructor(overview: ProductOverview?, selectedSku: String, e: Exception) : super(
        """
                |Variation not found.
                |variation SKU = $selectedSku
                |variation list = [${overview?.variations?.joinToString { it.id }}]
                |selected SKU = ${overview?.selectedSku}
                |reference SKU = ${overview?.referenceSku}
            """.trimMargin(),
        e
    )
}

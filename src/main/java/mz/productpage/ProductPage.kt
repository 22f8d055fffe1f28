/*
 * Defines the data the detail page shows, plus a process-wide cache of those pages keyed by sku.
 */
package mz.productpage

import mz.model.Seller

/** A product as its detail page shows it: the product, its first picture, and its sellers' offers (best first). */
data class ProductPage(
    val sku: String,
    val title: String,
    val brand: String?,
    val description: String?,
    val imageUrl: String?,
    val sellers: List<Seller>
)

/** The pages loaded in this run of the app, by sku: the page's fragment shows the one its screen loaded. */
object ProductPages {
    /**
     * Never evicted. A later put for the same sku replaces the page.
     */
    private val pages = HashMap<String, ProductPage>()

    @Synchronized
    fun put(page: ProductPage) { pages[page.sku] = page }

    /**
     * Both methods lock on the object, so the handler's io thread and the UI can use the cache
     * together.
     */
    @Synchronized
    operator fun get(sku: String?): ProductPage? = pages[sku]
}

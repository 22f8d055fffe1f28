/*
 * Gives the toolbar's badge the basket count fixed at construction.
 */
package mz.toolbar

import app.toolbar.BasketUpdate

// The basket's item count, as the toolbar's badge takes it.
class BasketCountMetaData(private val value: Int) : BasketUpdate {
    override fun count(): Int = value
}

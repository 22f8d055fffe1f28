/*
 * Hands the toolbar badge a fixed basket count through BasketUpdate.
 */
package mz.ec

import app.toolbar.BasketUpdate

// The basket count the toolbar badge shows.
class BasketMetaData(private val count: Int) : BasketUpdate {
    override fun count(): Int = count
}

/*
 * Gives the toolbar's badge a basket count fixed at construction; Java callers pass the
 * constructor as a reference.
 */
package mz.toolbar

import app.toolbar.BasketUpdate

// The basket as the toolbar badge shows it, as a class (Java
// screens build it with BasketMetaData::new).
class BasketMetaData(private val count: Int) : BasketUpdate {
    override fun count(): Int = count
}

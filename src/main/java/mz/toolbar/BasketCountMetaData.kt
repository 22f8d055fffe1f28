package mz.toolbar

import app.toolbar.BasketUpdate

// Written for the k4hh part (issue 15): missing in the tree. The basket's item count, as the toolbar's badge takes it.
class BasketCountMetaData(private val value: Int) : BasketUpdate {
    override fun count(): Int = value
}

package mz.ec

import app.toolbar.BasketUpdate

// Written for the k4h2 part (issue 15): the basket count the toolbar badge shows.
class BasketMetaData(private val count: Int) : BasketUpdate {
    override fun count(): Int = count
}

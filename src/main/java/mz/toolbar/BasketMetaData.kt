package mz.toolbar

import app.toolbar.BasketUpdate

// Written for the k4h part (issue 15): the basket as the toolbar badge shows it, as a class (Java
// screens build it with BasketMetaData::new).
class BasketMetaData(private val count: Int) : BasketUpdate {
    override fun count(): Int = count
}

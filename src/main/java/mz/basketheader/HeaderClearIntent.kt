package mz.basketheader

/** The service screen's header as loaded (see [mz.listitems.BasketServiceResult]). */
typealias HeaderClearIntent = mz.listitems.BasketServiceResult

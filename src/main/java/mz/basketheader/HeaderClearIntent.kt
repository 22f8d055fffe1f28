package mz.basketheader

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** The service screen's header as loaded (see [mz.listitems.BasketServiceResult]). */
typealias HeaderClearIntent = mz.listitems.BasketServiceResult

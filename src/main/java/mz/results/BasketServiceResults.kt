package mz.results

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** How adding a service to a basket's product went. */
data class FetchResult(val isSuccess: Boolean)

/** How removing a service from a basket's product went. */
data class DeleteResult(val isSuccess: Boolean)

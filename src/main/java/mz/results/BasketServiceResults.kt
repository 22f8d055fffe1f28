package mz.results

/** How adding a service to a basket's product went. */
data class FetchResult(val isSuccess: Boolean)

/** How removing a service from a basket's product went. */
data class DeleteResult(val isSuccess: Boolean)

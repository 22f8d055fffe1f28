package mz.basketservice

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** How adding the service went (see [mz.results.FetchResult]). */
typealias FetchRetryIntent = mz.results.FetchResult

/** How removing the service went (see [mz.results.DeleteResult]). */
typealias FooterDeleteIntent = mz.results.DeleteResult

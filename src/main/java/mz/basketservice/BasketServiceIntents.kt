package mz.basketservice

/** How adding the service went (see [mz.results.FetchResult]). */
typealias FetchRetryIntent = mz.results.FetchResult

/** How removing the service went (see [mz.results.DeleteResult]). */
typealias FooterDeleteIntent = mz.results.DeleteResult

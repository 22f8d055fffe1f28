package mz.storelookup

/** A stores search that failed: the failure and the server's status code (0 when none answered). */
class StoresErrorEvent(val error: Throwable?, val code: Int)

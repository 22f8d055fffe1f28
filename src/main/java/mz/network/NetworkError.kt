package mz.network

/** A failed request: its HTTP status (null when no answer came) and the server's message. */
data class NetworkError(val code: Int?, val message: String?)

package mz.miniapphost

/** The mini-app host's log tag, as its app bar names it. */
typealias LogContext = mz.miniapp.LogContext

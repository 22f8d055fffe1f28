package mz.functions

/** A stream's completion callback, as RxJava names it. */
typealias Action = io.reactivex.functions.Action

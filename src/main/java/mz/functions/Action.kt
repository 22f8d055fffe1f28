package mz.functions

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** A stream's completion callback, as RxJava names it. */
typealias Action = io.reactivex.functions.Action

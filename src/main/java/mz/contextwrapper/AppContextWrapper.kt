package mz.contextwrapper

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** The context a screen attaches as its base (see [mz.context.ContextWrapper2]). */
typealias AppContextWrapper = mz.context.ContextWrapper2

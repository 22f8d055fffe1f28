package mz.contextwrapper

/** The context a screen attaches as its base (see [mz.context.ContextWrapper2]). */
typealias AppContextWrapper = mz.context.ContextWrapper2

package mz.contextwrap

/** The context a screen attaches as its base (see ContextWrapper2). */
typealias AppContextWrapper = mz.context.ContextWrapper2

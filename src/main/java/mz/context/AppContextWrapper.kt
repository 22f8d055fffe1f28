package mz.context

/** The context a screen attaches as its base (see [ContextWrapper2]). */
typealias AppContextWrapper = ContextWrapper2

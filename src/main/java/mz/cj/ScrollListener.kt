package mz.cj

/** The snapping list's page listener. */
typealias ScrollListener = mz.scrolling.SnapScrollListener

package mz.themes.watcher

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** Emits the app's theme now and whenever it changes (see [mz.theme.ThemeAware]). */
typealias ThemeWatcher = mz.theme.ThemeAware.Builder

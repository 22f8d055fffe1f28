package mz.themes.watcher

/** Emits the app's theme now and whenever it changes (see [mz.theme.ThemeAware]). */
typealias ThemeWatcher = mz.theme.ThemeAware.Builder

package mz.colors

/** The app's color resources, as the themecolors of this part of the app name them. */
typealias ThemeColors = mz.resources.R.color

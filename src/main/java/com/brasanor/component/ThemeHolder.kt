package com.brasanor.component

/** The components' theme source (mz.theme.ThemeAware.ThemeHolder), as this package names it. */
typealias ThemeHolder = mz.theme.ThemeAware.ThemeHolder

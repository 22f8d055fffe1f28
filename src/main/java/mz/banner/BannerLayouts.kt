package mz.banner

/** The app's layout resources, as the bannerlayouts of this part of the app name them. */
typealias BannerLayouts = mz.resources.R.layout

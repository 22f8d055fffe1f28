package mz.banner

/** The app's dimen resources, as the bannerdimens of this part of the app name them. */
typealias BannerDimens = mz.resources.R.dimen

package mz.banner

/** The app's id resources, as the bannerids of this part of the app name them. */
typealias BannerIds = mz.resources.R.id

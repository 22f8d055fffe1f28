package mz.geoloctag

/** The app's layout resources, as the geoloctaglayouts of this part of the app name them. */
typealias GeoLocTagLayouts = mz.resources.R.layout

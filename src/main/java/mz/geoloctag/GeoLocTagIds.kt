package mz.geoloctag

/** The app's id resources, as the geoloctagids of this part of the app name them. */
typealias GeoLocTagIds = mz.resources.R.id

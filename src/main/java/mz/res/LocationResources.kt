/*
 * Short aliases for this module's generated id, layout, string and color classes.
 */
package mz.res

/** The app's resources, as the location SDK's screens name them. */
typealias Ids = mz.res.R.id
typealias Layouts = mz.res.R.layout
typealias Strings = mz.res.R.string
typealias Colors = mz.res.R.color

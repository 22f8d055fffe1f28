/*
 * Gives the app's injector the names used by the activity and fragment screens.
 */
package core.injection

/** The app's injector (mz.injection.Injector), as these screens name it. */
typealias ActivityInjection = mz.injection.Injector

typealias FragmentInjection = mz.injection.Injector

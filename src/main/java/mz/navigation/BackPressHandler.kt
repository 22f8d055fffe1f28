/*
 * Lets a host pass the back press on to the screen it shows.
 */
package mz.navigation

/** A screen or fragment that handles the back press itself (its host hands the press on to it). */
interface BackPressHandler {
    fun onBackPressed()
}

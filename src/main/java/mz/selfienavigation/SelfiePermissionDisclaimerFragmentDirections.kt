/*
 * Builds the one navigation action, from the camera-permission disclaimer to the selfie screen,
 * which takes no arguments.
 */
package mz.selfienavigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import mz.selfie.R

/** Where the camera permission's disclaimer leads (as Navigation's Safe Args would write it). */
object SelfiePermissionDisclaimerFragmentDirections {
    fun actionToSelfie(): NavDirections = ActionOnlyNavDirections(R.id.selfieFragment)
}

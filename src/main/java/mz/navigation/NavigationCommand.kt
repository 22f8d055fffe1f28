/*
 * Wraps a tapped module action as a home command.
 */
package mz.navigation

import com.brasanor.component.model.ModuleAction
import mz.homecontract.HomeCommand

/** A tap on something that opens an action (a screen of the wallet, a web page, a deep link). */
data class NavigationCommand(val action: ModuleAction) : HomeCommand() {
    companion object {
        /**
         * Lets Java callers write NavigationCommand.from(action).
         */
        @JvmStatic
        fun from(action: ModuleAction) = NavigationCommand(action)
    }
}

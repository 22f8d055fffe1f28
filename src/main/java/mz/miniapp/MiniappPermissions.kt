/*
 * Forwards mini-app permission questions to ConfigChecks, passing the configuration on as given.
 * The type alias lets mini-app code name the session registry from this package.
 */
package mz.miniapp

import com.brasanor.pmob.megazord.frameworks.miniapp.model.Miniapp
import mz.session.ConfigChecks

/** The opened mini-apps, as the request service names them. */
typealias SessionRegistry = mz.session.SessionRegistry

/** What a mini-app's configuration allows (see [ConfigChecks]). */
object MiniappPermissions {
    @JvmStatic
    fun isEnabled(config: Miniapp.Config?, serviceName: String): Boolean = ConfigChecks.supports(config, serviceName)

    @JvmStatic
    fun hasCredentials(config: Miniapp.Config?): Boolean = ConfigChecks.hasCredentials(config)
}

/*
 * Exposes ConfigChecks as extensions on a nullable mini-app config; a null receiver is passed to
 * ConfigChecks as it is.
 */
package mz.cq0

import com.brasanor.pmob.megazord.frameworks.miniapp.model.Miniapp
import mz.session.ConfigChecks

/** The opened mini-apps and their configurations' checks, as the express purchase service names them. */
typealias SessionRegistry = mz.session.SessionRegistry

fun Miniapp.Config?.isEnabled(serviceName: String): Boolean = ConfigChecks.supports(this, serviceName)

fun Miniapp.Config?.hasCredentials(): Boolean = ConfigChecks.hasCredentials(this)

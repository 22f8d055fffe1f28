/*
 * Turns register effects into "Cadastro" events: validation failures by error name, a successful
 * login, and server errors by field and code; any other effect is not logged.
 */
package mz.analytics

import io.reactivex.functions.Consumer
import mz.effects.RegisterEffect
import mz.tracking.TrackerManager

/** The register screen's outcomes as analytics events (written to the log: no analytics service here). */
class OutputAnalytics(private val trackerManager: TrackerManager = TrackerManager()) : Consumer<RegisterEffect> {
    override fun accept(effect: RegisterEffect) {
        // For example, field "email" with code 409 logs the label "Erro: email 409".
        when (effect) {
            is RegisterEffect.ValidationFailed -> trackerManager.trackEvent("Cadastro", "Erro de validação", effect.error.name)
            is RegisterEffect.LoginSuccess -> trackerManager.trackEvent("Cadastro", "Cadastro", "Sucesso")
            is RegisterEffect.ErrorReceived -> trackerManager.trackEvent("Cadastro", "Cadastro", "Erro: ${effect.payload.field} ${effect.payload.code}")
            else -> Unit
        }
    }
}

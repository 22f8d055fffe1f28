/*
 * Logs term views and back presses under the category Servicos, each labelled by the term type's
 * name. The back label appends the caller's category, giving labels like "NAME - Home".
 */
package mz.tracking

import com.brasanor.mlapp.checkout.services.domain.TypeTerm
import javax.inject.Inject

/** Analytics of the basket services' term screens. */
class ServiceTracker @Inject constructor(private val trackerManager: TrackerManager) {

    fun trackTermViewed(typeTerm: TypeTerm) = trackerManager.trackEvent(CATEGORY, "Visualizou termo", typeTerm.name)

    fun trackBackClicked(typeTerm: TypeTerm, category: String) =
        trackerManager.trackEvent(CATEGORY, "Voltar", "${typeTerm.name} - $category")

    private companion object {
        const val CATEGORY = "Servicos"
    }
}

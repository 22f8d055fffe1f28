/*
 * Sends the basket service screen's analytics events through TrackerManager, each as screen,
 * action and label. The screen name is a fixed prefix followed by the category, or the prefix
 * alone when the category is null.
 */
package mz.servicedetail

import com.brasanor.mlapp.checkout.services.domain.TypeTerm
import mz.listitems.BasketServiceOptionItem
import mz.tracking.TrackerManager
import javax.inject.Inject

/** Analytics of the basket service screen: back, the option chosen, its detail pages and the choice kept. */
class BasketServiceTracker @Inject constructor(private val trackerManager: TrackerManager) {
    fun trackToolbarBack(category: String?) = trackerManager.trackEvent(screen(category), "Header", "Voltar")
    fun trackBackPressed(category: String?) = trackerManager.trackEvent(screen(category), "Header", "Voltar dispositivo")
    /**
     * The label is the option's description, or noneSelected when the option has none.
     */
    fun trackOptionSelected(category: String?, option: BasketServiceOptionItem, noneSelected: String) =
        trackerManager.trackEvent(screen(category), "Opção", option.description ?: noneSelected)
    fun trackOptionDetail(category: String?, source: TypeTerm) = trackerManager.trackEvent(screen(category), "Detalhe", source.name)
    fun trackSelection(name: String) = trackerManager.trackEvent("Sacola", "Serviço", name)

    private fun screen(category: String?) = "Serviço " + category.orEmpty()
}

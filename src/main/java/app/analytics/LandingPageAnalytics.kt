/*
 * Turns landing page activity into TrackerManager calls. LandingPageTracker reports screen views
 * and product taps, LandingPageInputAnalytics consumes the page's commands, and
 * ViewedItemsAnalytics reports the products inside the visible range. The screen tracker reads the
 * page's path, term and filters from the view given to attach, so attach must come first.
 */
package app.analytics

import app.commands.LandingPageCommand
import app.effects.VisibleItems
import app.landing.LandingPageView
import com.brasanor.product.ProductViewModel
import io.reactivex.functions.Consumer
import mz.tracking.TrackerManager

/** The landing page's screen views and product taps, with the page's path, type and title. */
class LandingPageTracker(private val trackerManager: TrackerManager) {
    /**
     * Null until attach; trackScreen then sends null for path, term and filters.
     */
    private var view: LandingPageView? = null

    fun attach(view: LandingPageView) {
        this.view = view
    }

    fun trackScreen(screenTitle: String) =
        trackerManager.trackScreen(screenTitle, mapOf("path" to view?.pagePath, "term" to view?.searchTerm,
            "filters" to view?.filterNames()?.joinToString(",")))

    /**
     * The label joins path, sku, 1-based position, optional term and title: path "tv", sku "123",
     * position 0, term "lg" and title "TVs" give "tv:123:1:lg:TVs"; with no term the result is
     * "tv:123:1:TVs".
     */
    fun trackProductClick(path: String, pageType: String, title: String, term: String?, product: ProductViewModel, position: Int) =
        trackerManager.trackEvent(pageType.lowercase(), "clique:produto", "$path:${product.sku}:${position + 1}${term?.let { ":$it" }.orEmpty()}:$title")
}

/** The landing page's user commands as analytics events (filter, sort and basket taps). */
class LandingPageInputAnalytics(private val trackerManager: TrackerManager) : Consumer<LandingPageCommand> {
    override fun accept(command: LandingPageCommand) {
        // Only filter, sort and basket commands are tracked, and every other command is ignored. A
        // sort tap with no subcategory, or with no category label, is labelled "ordenar".
        when (command) {
            is LandingPageCommand.FilterClick -> trackerManager.trackEvent(command.label.lowercase(), "clique", "filtrar")
            is LandingPageCommand.SortClick -> trackerManager.trackEvent("ordenacao", "clique", command.subcategory?.category()?.label ?: "ordenar")
            is LandingPageCommand.BasketClick -> trackerManager.trackEvent(command.label.lowercase(), "clique:sacola", command.source.name.lowercase())
            is LandingPageCommand.SortSelected -> trackerManager.trackEvent("ordenacao", "selecao", command.sort.label)
            else -> Unit
        }
    }
}

/** Which products were on screen when the list stopped scrolling. */
class ViewedItemsAnalytics(private val trackerManager: TrackerManager) : Consumer<Pair<VisibleItems, List<ProductViewModel>?>> {
    override fun accept(viewed: Pair<VisibleItems, List<ProductViewModel>?>) {
        val (range, products) = viewed
        // The range is inclusive: first 2 and last 4 send the products at 2, 3 and 4. A null list,
        // or a range wholly past the list's end, sends nothing.
        val seen = products.orEmpty().filterIndexed { index, _ -> index in range.first..range.last }
        if (seen.isNotEmpty()) trackerManager.trackEvent("lista", "visualizacao", seen.joinToString(",") { it.sku })
    }
}

/*
 * Defines one-off instructions from the landing page's presenter to its screen, plus the row range
 * reported as visible when a list stops scrolling. Effects that carry data expose it through
 * getter methods, not properties.
 */
package app.effects

import app.filterparams.FilterParameters
import com.brasanor.landingfilters.model.FiltersModel
import mz.promo.PromoBannerModel
import com.brasanor.landingfilters.model.QuickFiltersModel
import com.brasanor.landingfilters.model.SortItemModel

/** What the landing page's presenter asks the screen to do once (navigation, dialogs, messages). */
sealed class LandingPageEffect {
    object OpenHome : LandingPageEffect()
    object Close : LandingPageEffect()
    object OpenSearch : LandingPageEffect()
    object ScrollToTop : LandingPageEffect()
    class FilterBarVisibility(private val visible: Boolean) : LandingPageEffect() {
        fun isVisible() = visible
    }
    /**
     * Either header may be null when the page has none.
     */
    class ShowHeaders(private val quickFilters: QuickFiltersModel?, private val promoBanner: PromoBannerModel?) : LandingPageEffect() {
        fun quickFilters() = quickFilters
        fun promoBanner() = promoBanner
    }
    /**
     * Both values may be null; they are passed on as they are.
     */
    class OpenFilters(private val filters: FiltersModel?, private val appliedFilters: FilterParameters?) : LandingPageEffect() {
        fun filters() = filters
        fun appliedFilters() = appliedFilters
    }
    class OpenSortDialog(private val sortOption: SortItemModel) : LandingPageEffect() {
        fun sortOption() = sortOption
    }
    class ShowMessage(private val message: String?) : LandingPageEffect() {
        fun message() = message
    }
}

/** The rows of a list shown on screen, first to last (both inclusive). */
data class VisibleItems(val first: Int, val last: Int)

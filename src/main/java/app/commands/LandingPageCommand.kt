/*
 * Defines the landing page's commands, the input that both its presenter and
 * LandingPageInputAnalytics consume. Loading commands carry the page's LandingPageArgs; the tap
 * commands carry only what analytics labels its events with.
 */
package app.commands

import app.landingpage.LandingPageArgs
import app.subcategory.SubcategoryModel
import com.brasanor.landingfilters.model.SortItemModel

/** Where a basket click came from: a product row's basket bar or the toolbar. */
enum class ClickSource { LIST, TOOLBAR }

/** What the landing page asks its presenter (and its analytics) to do. */
sealed class LandingPageCommand {
    class Initialize(val args: LandingPageArgs) : LandingPageCommand()
    class LoadProducts(val args: LandingPageArgs) : LandingPageCommand()
    class LoadNextPage(val args: LandingPageArgs) : LandingPageCommand()
    /**
     * sort's label is also the label of the sort selection event.
     */
    class SortSelected(val args: LandingPageArgs, val sort: SortItemModel) : LandingPageCommand()
    class FiltersApplied(val args: LandingPageArgs) : LandingPageCommand()
    class FiltersCleared(val args: LandingPageArgs) : LandingPageCommand()
    class QuickFilterSelected(val args: LandingPageArgs, val filter: com.brasanor.landingfilters.model.FilterItemModel) : LandingPageCommand()
    class Share(val args: LandingPageArgs) : LandingPageCommand()
    class FilterClick(val label: String) : LandingPageCommand()
    class SortClick(val subcategory: SubcategoryModel?) : LandingPageCommand()
    /**
     * In analytics, label becomes the event's first value and the source's name its last, both
     * lowercased.
     */
    class BasketClick(val source: ClickSource, val label: String) : LandingPageCommand()
    object Back : LandingPageCommand()
    object SearchClick : LandingPageCommand()
}

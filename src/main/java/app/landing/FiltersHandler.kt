/*
 * Opens the landing filters screen for a result through an ActivityResultRegistry and turns its
 * answer into a FiltersResult. register must run before open, because open launches only through
 * the registered launcher. open remembers the applied filters so the callback can hand them back
 * with the answer. The contract writes the filter models and screen type into the intent and reads
 * the chosen values back with selectedFilters.
 */
package app.landing

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import app.filterparams.FilterParameters
import com.brasanor.landingfilters.model.FiltersModel
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import mz.router.ScreenRouter

/** What the filters screen is opened with: the page's filters, its search term, the first filters, the applied ones. */
data class FiltersScreenArgs(
    val filters: FiltersModel?,
    val searchTerm: String?,
    val initialFilters: FiltersModel?,
    val appliedFilters: FilterParameters?,
    val typeScreen: String
)

/** The filters screen's answer: the filters chosen there (null for none), or that they were cleared. */
class FiltersResult(private val appliedFilters: List<Filter>?, private val cleared: Boolean) {
    fun appliedFilters() = appliedFilters
    fun wasCleared() = cleared
}

/**
 * Opens the landing filters screen (com.brasanor.landingfilters.filters.view.LandingFiltersActivity) for a
 * result and hands its answer, with the filter parameters it was opened with, to [onResult].
 */
class FiltersHandler(
    private val screenRouter: ScreenRouter,
    private val registry: ActivityResultRegistry,
    private val onResult: (FiltersResult?, FilterParameters?) -> Unit
) {
    /**
     * Null until register; open called before that launches nothing.
     */
    private var launcher: ActivityResultLauncher<FiltersScreenArgs>? = null
    /**
     * Set by open and read by the result callback; a later open replaces it.
     */
    private var openedWith: FilterParameters? = null

    private val contract = object : ActivityResultContract<FiltersScreenArgs, FiltersResult?>() {
        override fun createIntent(context: android.content.Context, input: FiltersScreenArgs): Intent =
            ScreenRouter.screen(context, FILTERS).apply {
                // The initial model falls back to the page's filters when none is given.
                input.filters?.let { putExtra(FILTER_MODEL, it) }
                (input.initialFilters ?: input.filters)?.let { putExtra(FILTER_MODEL_INITIAL, it) }
                putExtra(TYPE_SCREEN, input.typeScreen)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): FiltersResult? {
            // A cancelled screen or a missing result intent gives null, not a cleared result.
            if (resultCode != Activity.RESULT_OK || intent == null) return null
            // The page's own filters (INVISIBLE_FILTERS: its selection, category…) go with every request already.
            val model = intent.getParcelableExtra<FiltersModel>(FILTER_MODEL)
            val chosen = model?.let { selectedFilters(it) }.orEmpty()
            // Nothing chosen counts as cleared and gives FiltersResult(null, true); otherwise the
            // result holds the list and false.
            return FiltersResult(chosen.takeIf { it.isNotEmpty() }, chosen.isEmpty())
        }
    }

    fun register() {
        // The key identifies this launcher in the registry. The callback reads openedWith when the
        // result arrives, not at registration.
        launcher = registry.register(KEY, contract) { result -> onResult(result, openedWith) }
    }

    fun open(args: FiltersScreenArgs) {
        // With no applied filters an empty FilterParameters is remembered, so after an open the
        // callback gets a non-null value.
        openedWith = args.appliedFilters ?: FilterParameters()
        launcher?.launch(args)
    }

    companion object {
        private const val KEY = "landing.filters"
        /**
         * The filters activity is opened by class name through ScreenRouter.
         */
        private const val FILTERS = "com.brasanor.landingfilters.filters.view.LandingFiltersActivity"
        const val FILTER_MODEL = "filters"
        const val FILTER_MODEL_INITIAL = "filters.initial"
        const val TYPE_SCREEN = "filters.typeScreen"
        const val INVISIBLE_FILTERS = "filters.invisible"

        /** The chosen values of a filters model, one Filter per type (categories first, then each filter group). */
        @JvmStatic
        fun selectedFilters(model: FiltersModel): List<Filter> {
            // A category counts alongside its own values. Together with the filter groups' values,
            // only selected ones remain, as type and id pairs.
            val items = model.categories?.values.orEmpty().flatMap { listOf(it) + it.values }.filter { it.isSelected }.map { it.type to it.id } +
                model.filters.flatMap { it.values }.filter { it.isSelected }.map { it.type to it.id }
            // groupBy keeps first-seen type order: selected category c plus brand values x and y
            // give Filter(category, [c]) and then Filter(brand, [x, y]).
            return items.groupBy({ it.first }, { it.second }).map { (type, ids) -> Filter(type, null, ids.toMutableList(), true) }
        }
    }
}

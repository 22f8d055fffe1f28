/*
 * Runs the landing page as a command-in, state-out loop. accept takes each LandingPageCommand and
 * may start a product request through the repository. Results go out as LandingPageViewState
 * values to subscribers and as one-off LandingPageEffect values through effects. States sit in a
 * BehaviorSubject, so a new subscriber gets the latest one at once, while effects reach only
 * current subscribers. The filter parameters, cached filters and page counters carry over between
 * commands, so Initialize's parameters apply to the LoadProducts that follows, and LoadNextPage
 * needs a first page that has already loaded.
 */
package app.presenter

import app.commands.LandingPageCommand
import app.effects.LandingPageEffect
import app.filterparams.FilterParameters
import app.landingpage.LandingPageArgs
import com.brasanor.landingfilters.model.FiltersModel
import com.brasanor.landingfilters.model.SortItemModel
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import com.brasanor.product.ProductViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import mz.logging.LogUtil
import mz.promo.PromoBannerAction
import mz.promo.PromoBannerModel

/** Whether the toolbar offers sharing (a page the server gives a share link for). */
class LandingToolbarState(private val showShare: Boolean) {
    fun showShare() = showShare
}

/** What the landing page shows: the products of the last page loaded, loading, empty, error, filters and sort. */
data class LandingPageViewState(
    private val products: List<ProductViewModel>? = null,
    private val firstPage: Boolean = true,
    private val loading: Boolean = false,
    private val empty: Boolean = false,
    private val error: Boolean = false,
    private val filterParameters: FilterParameters? = null,
    private val filters: FiltersModel? = null,
    private val toolbar: LandingToolbarState? = null
) {
    fun products() = products
    fun isFirstPage() = firstPage
    fun isLoading() = loading
    fun isEmpty() = empty
    fun hasError() = error
    fun filterParameters() = filterParameters
    fun filters() = filters
    fun toolbar() = toolbar
}

/**
 * Turns the landing page's commands into its states (the source it is) and its one-off [effects]: loading a
 * first page (again with new filters, a sort or a quick filter), the next page while there is one, and the
 * filters, sort, search and back navigation.
 */
class LandingPagePresenter(
    private val repository: LandingPageRepository,
    private val mainScheduler: Scheduler
) : ObservableSource<LandingPageViewState>, Consumer<LandingPageCommand> {

    /**
     * Starts from an empty state, so current() and the Back check always have a state to read.
     */
    private val states = BehaviorSubject.createDefault(LandingPageViewState())
    private val effects = PublishSubject.create<LandingPageEffect>()
    private val requests = CompositeDisposable()
    private var parameters = FilterParameters()
    private var filters: FiltersModel? = null
    /**
     * page is the last page number the server returned and pages is its total. Both stay 0 until
     * the first answer, so LoadNextPage does nothing before then.
     */
    private var page = 0
    private var pages = 0

    fun effects(): Observable<LandingPageEffect> = effects

    override fun subscribe(observer: Observer<in LandingPageViewState>) = states.subscribe(observer)

    override fun accept(command: LandingPageCommand) {
        when (command) {
            is LandingPageCommand.Initialize -> command.args.filterParameters?.let { parameters = it }
            is LandingPageCommand.LoadProducts -> {
                // A preselected sort option in the args replaces the current sort before the first
                // request.
                command.args.sortOptions?.firstOrNull { it.isSelected }?.let { parameters = parameters.copy(sort = it) }
                loadFirstPage(command.args)
            }
            is LandingPageCommand.LoadNextPage -> if (page in 1 until pages) load(command.args, page + 1)
            is LandingPageCommand.SortSelected -> reload(command.args, parameters.copy(sort = command.sort))
            is LandingPageCommand.FiltersApplied -> reload(command.args, command.args.filterParameters ?: FilterParameters())
            is LandingPageCommand.FiltersCleared -> reload(command.args, parameters.copy(filters = mutableListOf()))
            is LandingPageCommand.QuickFilterSelected -> reload(command.args, toggled(command.filter.type, command.filter.id))
            is LandingPageCommand.FilterClick -> effects.onNext(LandingPageEffect.OpenFilters(filters, parameters))
            is LandingPageCommand.SortClick -> (parameters.sort() ?: filters?.sort?.firstOrNull())?.let {
                // Uses the chosen sort, or else the server's first sort option. With neither, no
                // dialog opens.
                effects.onNext(LandingPageEffect.OpenSortDialog(it))
            }
            is LandingPageCommand.SearchClick -> effects.onNext(LandingPageEffect.OpenSearch)
            // The empty page's "go home" sends Back too: from an empty page the customer goes home.
            is LandingPageCommand.Back -> effects.onNext(if (states.value?.isEmpty() == true) LandingPageEffect.OpenHome else LandingPageEffect.Close)
            else -> Unit
        }
    }

    /** The filter parameters with this value of [type] chosen, or unchosen when it was chosen. */
    private fun toggled(type: String, value: String): FilterParameters {
        // Flattens the filters into type-value pairs, so a brand filter with values a and b gives
        // (brand, a) and (brand, b). Removing a pair that is already there unchooses it, and
        // otherwise the pair is added.
        val chosen = parameters.filters.flatMap { f -> f.values.map { f.type to it } }.toMutableList()
        if (!chosen.remove(type to value)) chosen.add(type to value)
        // Pairs are regrouped by type into Filter objects, in order of first appearance, and a
        // type left with no values drops out.
        val filters = chosen.groupBy({ it.first }, { it.second }).map { (t, values) -> Filter(t, null, values.toMutableList(), true) }
        return parameters.copy(filters = filters.toMutableList())
    }

    private fun reload(args: LandingPageArgs, parameters: FilterParameters) {
        this.parameters = parameters
        loadFirstPage(args)
        // ScrollToTop goes out as soon as the request starts, not when its answer arrives.
        effects.onNext(LandingPageEffect.ScrollToTop)
    }

    private fun loadFirstPage(args: LandingPageArgs) {
        // Clearing disposes any pending request, so an older answer cannot overwrite the new first
        // page.
        requests.clear()
        load(args, 1)
    }

    private fun load(args: LandingPageArgs, page: Int) {
        val first = page == 1
        // Products are null while a request runs, so a state holds at most one page's products.
        states.onNext(current().copy(products = null, loading = true, firstPage = first, error = false))
        requests.add(repository.products(args, parameters, page).subscribeOn(Schedulers.io()).observeOn(mainScheduler).subscribe({ result ->
            this.page = result.page
            this.pages = result.pages
            // Filters are taken only from a first page's answer, and later pages keep that set.
            if (first) filters = result.filters
            // Only an empty first page marks the page empty; an empty later page just adds
            // nothing.
            val empty = first && result.products.isEmpty()
            states.onNext(current().copy(products = result.products, firstPage = first, loading = false, empty = empty,
                filterParameters = parameters, filters = filters, toolbar = LandingToolbarState(result.filters.meta.share?.url != null)))
            if (first) {
                // The filter bar stays visible on an empty result while filters are chosen, so
                // they can still be changed or cleared.
                effects.onNext(LandingPageEffect.FilterBarVisibility(!empty || parameters.filters.isNotEmpty()))
                val quick = result.filters.quickFiltersModel.takeIf { it.values.isNotEmpty() }
                effects.onNext(LandingPageEffect.ShowHeaders(quick, result.filters.meta.promoBanner?.let(::promoBanner)))
            }
        }, { error ->
            LogUtil.e(error)
            // A failure keeps page and pages as they were, so a later LoadNextPage asks for the
            // same next page again.
            states.onNext(current().copy(products = null, loading = false, error = true))
        }))
    }

    private fun current() = states.value ?: LandingPageViewState()

    private fun promoBanner(model: com.brasanor.landingfilters.model.PromoBannerModel) = PromoBannerModel(
        model.title, model.description, color(model.backgroundColor), color(model.textColor), model.icon,
        PromoBannerAction(model.action.type, model.action.value, model.action.disclaimer)
    )

    /**
     * A color string that Color.parseColor can't read becomes transparent instead of failing the
     * whole answer.
     */
    private fun color(value: String) = try {
        android.graphics.Color.parseColor(value)
    } catch (e: IllegalArgumentException) {
        android.graphics.Color.TRANSPARENT
    }

    /**
     * A disposed CompositeDisposable disposes anything added later at once, so loads after this
     * never deliver.
     */
    fun dispose() = requests.dispose()
}

/*
 * Runs a filter screen as an MVI activity: injected transformers and a presenter turn user actions
 * into FiltersEvent values and turn presenter output into FiltersViewState and
 * FilterListViewEffect. onCreate injects, builds the views, registers the see-more handler and
 * then binds the presenter, which receives the incoming filters as its first event. Apply and
 * clear buttons, list item actions and results from the see-more screen all feed the same event
 * stream. renderState fills the list and redraws its dividers. handleEffect opens the see-more
 * screen, shows validation messages, or finishes, returning the chosen filters to the caller under
 * the companion's keys.
 */
package com.brasanor.landingfilters.filters.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.InlineButtonComponent
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.foundation.component.BlockingLoadingComponent
import com.brasanor.landingfilters.model.FiltersModel
import java.io.Serializable
import javax.inject.Inject
import mz.adapter.AdapterProvider
import mz.decoration.ListDividerDecoration
import mz.extensions.orFalse
import mz.filteradapter.FiltersAdapterFactory
import mz.filteranalytics.FiltersTracker
import mz.filteranalytics.OutputAnalytics
import mz.filtereffect.FilterListViewEffect
import mz.filtereffect.FilterListViewEffect.Close
import mz.filtereffect.FilterListViewEffect.ResultWithSuccess
import mz.filtereffect.FilterListViewEffect.SeeMoreSelected
import mz.filtereffect.FilterListViewEffect.ValidationError
import mz.filterlist.FilterListViewModel
import mz.filterpresentation.FiltersEvent
import mz.filterpresentation.FiltersEvent.Apply
import mz.filterpresentation.FiltersEvent.ClearFilters
import mz.filterpresentation.FiltersEvent.InitialFilters
import mz.filterpresentation.FiltersEvent.ItemSelected
import mz.filterpresentation.FiltersPresenter
import mz.filterstate.FilterItem
import mz.filterstate.FiltersUiEvent
import mz.filterstate.FiltersViewState
import mz.filtertransformer.CategoryFilterActionTransformer
import mz.filtertransformer.ChipGroupActionTransformer
import mz.filtertransformer.FiltersViewModelTransformer
import mz.filtertransformer.UiEventTransformer
import mz.landingfilters.LandingFiltersDrawables
import mz.landingfilters.LandingFiltersIds
import mz.landingfilters.LandingFiltersLayouts
import mz.landingfilters.LandingFiltersStrings
import mz.mvi.MviActivity
import mz.router.ScreenRouter
import mz.seemore.SeeMoreHandler
import mz.seemore.SeeMoreRequest
import mz.seemore.SeeMoreResult
import mz.toolbar.BackNavigationListener
import mz.toolbar.ToolbarConfig
import mz.viewextensions.showIf

class LandingFiltersActivity :
    MviActivity<FilterListViewModel, FiltersUiEvent, FiltersViewState, FiltersEvent, FilterListViewEffect>(),
    BackNavigationListener {

    @Inject
    lateinit var presenter: FiltersPresenter

    @Inject
    lateinit var uiEventTransformer: UiEventTransformer

    @Inject
    lateinit var categoryFilterActionTransformer: CategoryFilterActionTransformer

    @Inject
    lateinit var chipGroupActionTransformer: ChipGroupActionTransformer

    @Inject
    lateinit var filtersViewModelTransformer: FiltersViewModelTransformer

    @Inject
    lateinit var tracker: FiltersTracker

    @Inject
    lateinit var viewEventBus: ScreenRouter

    @Inject
    lateinit var outputAnalytics: OutputAnalytics

    /**
     * Assigned in registerSeeMoreHandler during onCreate; the SeeMoreSelected branch of
     * handleEffect relies on it being set.
     */
    private lateinit var seeMoreHandler: SeeMoreHandler

    private val toolbar: MlToolbarView by lazy {
        findViewById<MlToolbarView>(LandingFiltersIds.toolbar)
    }

    private val loading: BlockingLoadingComponent by lazy {
        findViewById<BlockingLoadingComponent>(LandingFiltersIds.loading)
    }

    private val applyButton: PrimaryButtonComponent by lazy {
        findViewById<PrimaryButtonComponent>(LandingFiltersIds.apply_filters)
    }

    private val clearButton: InlineButtonComponent by lazy {
        findViewById<InlineButtonComponent>(LandingFiltersIds.clear_filters)
    }

    private val filtersList: RecyclerView by lazy {
        findViewById<RecyclerView>(LandingFiltersIds.filters)
    }

    /**
     * Built on first use from the events() stream, so actions inside list items reach the
     * presenter the same way button clicks do.
     */
    private val adapter: AdapterProvider<List<FilterItem>> by lazy {
        FiltersAdapterFactory(
            categoryFilterActionTransformer,
            events(),
            chipGroupActionTransformer
        ).create()
    }

    /**
     * Null when the starting intent has no FILTER_MODEL extra; in that case bindPresenter sends no
     * InitialFilters event.
     */
    private val filtersModel: FiltersModel? by lazy {
        if (intent?.hasExtra(FILTER_MODEL).orFalse()) {
            intent.getParcelableExtra<FiltersModel>(FILTER_MODEL)
        } else {
            null
        }
    }

    /**
     * Empty string when the extra is absent; it is only passed to tracker.trackScreen.
     */
    private val typeScreen: String by lazy {
        intent?.getStringExtra(TYPE_SCREEN).orEmpty()
    }

    /**
     * The filters that clearing goes back to; if the extra is missing, the clear button sends
     * nothing.
     */
    private val initialFilters: FiltersModel? by lazy {
        if (intent?.hasExtra(FILTER_MODEL_INITIAL).orFalse()) {
            intent.getParcelableExtra<FiltersModel>(FILTER_MODEL_INITIAL)
        } else {
            null
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first because setupViews builds the adapter from injected transformers
        // and bindPresenter uses the presenter and tracker.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(LandingFiltersLayouts.activity_landing_filters)
        setupViews()
        registerSeeMoreHandler()
        // Runs last, so the list already has its adapter and the see-more handler exists before
        // any state or effect can arrive.
        bindPresenter()
    }

    override fun onDestroy() {
        // Subscriptions are dropped before the presenter is disposed, so the screen stops
        // listening before the presenter shuts down.
        disposables().clear()
        presenter.dispose()
        super.onDestroy()
    }

    private fun bindPresenter() {
        tracker.trackScreen(typeScreen)
        // Inside the block, InitialFilters goes out only when filtersModel is present, and
        // presenter output is also routed to outputAnalytics.
        bindView(disposables(), presenter, filtersViewModelTransformer, uiEventTransformer) {
            filtersModel?.let { model ->
                InitialFilters(model).let(::sendEvent)
            }
            bind(presenter.output() to outputAnalytics)
        }
    }

    private fun registerSeeMoreHandler() {
        seeMoreHandler = SeeMoreHandler(activityResultRegistry, ::onFilterSelected).apply {
            register()
        }
    }

    /**
     * A null result, or one with no selected item, sends nothing.
     */
    private fun onFilterSelected(result: SeeMoreResult?) {
        result?.selectedItem()?.let { selectedItem ->
            ItemSelected(selectedItem).let(::sendEvent)
        }
    }

    private fun setupViews() {
        toolbar.configure(
            ToolbarConfig(
                getString(LandingFiltersStrings.title_activity_landing_filters)
            )
        )
        toolbar.setOnBackNavigationClickListener(this)
        applyButton.setOnClickListener(::onApplyClicked)
        clearButton.setOnClickListener(::onClearClicked)
        filtersList.adapter = adapter
    }

    private fun onApplyClicked(view: View) {
        Apply.let(::sendEvent)
    }

    private fun onClearClicked(view: View) {
        // ClearFilters carries the initial model, not the current one.
        initialFilters?.let { filters ->
            ClearFilters(filters).let(::sendEvent)
        }
    }

    override fun renderState(viewModel: FiltersViewState?) {
        // A null state counts as not loading, so the blocking loader is hidden.
        loading.showIf { viewModel?.isLoading.orFalse() }
        adapter.setItems(viewModel?.items)
        // Old dividers are removed from the highest index down, so removing one does not shift
        // indexes still to be removed; with dividers at 0 and 2, index 2 goes first and index 0 is
        // still valid afterwards.
        adapter.getItems()?.let { result ->
            (filtersList.itemDecorationCount - 1 downTo 0)
                .filter { filtersList.getItemDecorationAt(it) is ListDividerDecoration }
                .forEach { filtersList.removeItemDecorationAt(it) }
            // Passes the first and last item positions, for example 0 and 4 for five items, or 0
            // and 0 for a single item.
            filtersList.addItemDecoration(
                ListDividerDecoration(
                    this, listOf(0, result.size-1),
                    LandingFiltersDrawables.line_divider
                )
            )
            adapter.notifyDataSetChanged()
        }
    }

    override fun handleEffect(viewModel: FilterListViewEffect) {
        // Each effect type has its own branch: SeeMoreSelected opens the sub-screen with the
        // filter's values and label, Close and ResultWithSuccess end the activity, and
        // ValidationError only shows a message.
        when(viewModel) {
            is SeeMoreSelected -> {
                seeMoreHandler.launch(
                    SeeMoreRequest(
                        viewModel.filter.values,
                        viewModel.filter.label
                    )
                )
            }
            Close -> finish()
            is ResultWithSuccess -> Intent().apply {
                putExtra(FILTER_MODEL, viewModel.filter)
                putExtra(INVISIBLE_FILTERS, viewModel.invisibleFilters as Serializable)
            }.let {
                setResult(Activity.RESULT_OK, it)
                finish()
            }
            is ValidationError -> {
                Toast.makeText(this, viewModel.message, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * FILTER_MODEL_INITIAL is private, while the other keys are public for callers that build the
     * starting intent or read the result.
     */
    companion object {

        const val FILTER_MODEL = "filters"

        private const val FILTER_MODEL_INITIAL = "filters.initial"

        const val TYPE_SCREEN = "filters.typeScreen"

        const val INVISIBLE_FILTERS = "filters.invisible"
    }

    override fun onRetry() {
        // Retry is emitted straight onto the shared events() stream, the same stream the adapter
        // was built with.
        events().emit(FiltersEvent.Retry)
    }
}

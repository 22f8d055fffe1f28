/*
 * Shows a category's filter items and sends the starting filter list and item taps to a presenter
 * through two relays. Each FilterState it gets back is either drawn (list, connection error,
 * loading) or, when it holds a selected item, turned into a navigation to another filter screen
 * with a "subcategories" filter added. The presenter is attached in onCreate and onResume and
 * detached in onPause and onDestroy, and each resume asks it to refresh.
 */
package com.brasanor.mlapp.subcategories.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.categories.view.model.CategoryItemViewModel
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_subcategories.*
import mz.base.BaseActivity
import io.reactivex.disposables.Disposable
import mz.errorview.ConnectionEvent
import mz.filteritems.AttributeSingleViewModel
import mz.filteritems.FilterItemViewModel
import mz.filteroptions.attribute.FilterOption
import mz.filterutils.isInList
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import dagger.android.AndroidInjection
import mz.logging.LogUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxrelay2.PublishRelay
import mz.router.ScreenRouter
import mz.subcategories.R
import mz.subcategoriesadapter.FilterAdapter
import mz.subcategoriespresentation.FilterPresenter
import mz.subcategoriespresentation.FilterScreenContract
import mz.subcategoriesstate.FilterState
import io.reactivex.disposables.CompositeDisposable
import mz.toolbar.BackNavigationListener
import mz.toolbar.SearchClickListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarIcon
import mz.toolbar.ToolbarStyle
import mz.tracking.Tracker

class SubcategoriesActivity : BaseActivity(R.layout.activity_subcategories),
    FilterScreenContract {

    /**
     * PublishRelay keeps no values, so a list emitted before the presenter subscribes is lost;
     * onCreate attaches the presenter before publishing for this reason.
     */
    private val filtersSubject: PublishRelay<List<Filter>> = PublishRelay.create()
    private val itemTapSubject: PublishRelay<FilterItemViewModel> = PublishRelay.create()
    /**
     * Holds only the connection-retry subscription, which is cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private lateinit var adapter: FilterAdapter

    @Inject
    lateinit var presenter: FilterPresenter

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var screenRouter: ScreenRouter

    /**
     * Starting state until the first emission; bindState replaces it with each state it receives.
     */
    override var state: FilterState = FilterState(false, ArrayList())

    override val category: CategoryItemViewModel? by lazy {
        intent?.getSerializableExtra("CATEGORY_EXTRA") as? CategoryItemViewModel
    }

    /**
     * Computed once from the intent list, or an empty list, copied so it can be changed. With a
     * category present, a "categories" filter holding the category id is added unless
     * isInList("categories") is true. For example, an empty intent list and a category with id 7
     * give one Filter("categories", null, [7]).
     */
    override val filters: List<Filter> by lazy {
        (intent?.getSerializableExtra("CRUSH_FILTERS_EXTRA") as? MutableList<Filter> ?: emptyList())
            .toMutableList().apply {
                category?.apply {
                    if (!isInList("categories")) {
                        add(
                            Filter(
                                "categories",
                                null,
                                mutableListOf(id)
                            )
                        )
                    }
                }
            }
    }

    override fun getFiltersStream(): Observable<List<Filter>> = filtersSubject

    override fun getItemTapStream(): Observable<FilterItemViewModel> = itemTapSubject

    /**
     * Delivers states on the main thread so views can be touched. A state with a selection only
     * navigates and draws nothing. Errors are logged, and completion does nothing.
     */
    override fun bindState(): Function<Observable<FilterState>, Disposable> =
        Function { observable ->
            observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { state ->
                        this.state = state
                        when {
                            hasSelection(state) -> navigateToSubcategories(state)
                            else -> {
                                renderFilters(state)
                                renderConnectionError(state)
                                renderLoading(state)
                            }
                        }

                    },
                    { error -> LogUtil.error(error, error.message) },
                    {}
                )
        }

    /**
     * Injection must come before attach, because presenter is lateinit. The adapter must also be
     * set before attach, since a state may render right away.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        setupToolbar()
        bindConnectionRetry()
        setupRecyclerView()
        presenter.attach(this)
        publishFilters()
    }

    override fun onDestroy() {
        // Clears the retry subscription before detaching so a late retry can't publish to a
        // detached presenter.
        disposables.clear()
        presenter.detach()
        super.onDestroy()
    }

    override fun onPause() {
        // Guarded because onDestroy also detaches, and a pause has already done so by then.
        if (presenter.isAttached()) {
            presenter.detach()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // After onCreate the presenter is still attached, so the first resume only refreshes, and
        // later resumes reattach after onPause.
        if (!presenter.isAttached()) {
            presenter.attach(this)
        }
        presenter.refresh()
    }

    /**
     * Casts without a check, so any item that isn't an AttributeSingleViewModel throws
     * ClassCastException.
     */
    private fun FilterItemViewModel.toAttributeOption() =
        (this as AttributeSingleViewModel).run {
            FilterOption(id, value, label)
        }

    private fun itemTap(filter: FilterItemViewModel) {
        itemTapSubject.accept(filter)
    }

    private fun publishFilters() {
        filtersSubject.accept(filters)
    }

    private fun hasSelection(state: FilterState): Boolean = state.selectedItem != null

    /**
     * With an empty list the view is hidden, but the adapter keeps the last items it was given.
     */
    private fun renderFilters(state: FilterState) = state.run {
        if (state.items.isNotEmpty()) {
            recyclerview_filters.visibility = View.VISIBLE
            adapter.apply {
                setItems(state.items)
                notifyDataSetChanged()
            }
        } else {
            recyclerview_filters.visibility = View.GONE
        }
    }

    private fun renderConnectionError(state: FilterState) = state.run {
        connection_error_view.visibility =
            if (connectionError != null) View.VISIBLE else View.GONE
    }

    private fun renderLoading(state: FilterState) = state.run {
        loading_subcategories.visibility =
            if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing unless both the category and the selected item are non-null. A copy of filters
     * gets a "subcategories" filter with the selected value and a true flag, so this screen's own
     * list stays unchanged. A null label becomes "".
     */
    private fun navigateToSubcategories(state: FilterState) {
        category?.run {
            state.selectedItem?.run {
                val selectedAttributeOption = this.toAttributeOption()
                with(screenRouter.filterNavigator()) {
                    startActivity(
                        createIntent(
                            this@SubcategoriesActivity,
                            selectedAttributeOption.label ?: "",
                            filters.toMutableList().apply {
                                add(
                                    Filter(
                                        "subcategories",
                                        null,
                                        mutableListOf(selectedAttributeOption.value),
                                        true
                                    )
                                )
                            },
                            currentWorld()
                        )
                    )
                }
            }
        }
    }

    /**
     * Inside with, this is the layout manager, so the activity must be named as
     * this@SubcategoriesActivity.
     */
    private fun setupRecyclerView() = with(LinearLayoutManager(this)) {
        adapter = FilterAdapter(this@SubcategoriesActivity, emptyList()) { itemTap(it) }
        recyclerview_filters.adapter = adapter
        recyclerview_filters.layoutManager = this
    }

    private fun bindConnectionRetry() {
        val connectionRetry = connection_error_view.output
            .filter { it is ConnectionEvent.Retry }
            .map { it as ConnectionEvent.Retry }

        // A retry emits the same filters list again, so the presenter gets the same input as on
        // the first load.
        disposables.add(connectionRetry.subscribe(Consumer<ConnectionEvent.Retry> { publishFilters() }))
    }

    private fun setupToolbar() {
        val toolbar = findViewById<MlToolbarView>(R.id.toolbar)
        toolbar.configure(
            ToolbarConfig(
                leftIcon = ToolbarIcon.MENU_ICON,
                rightIcon = ToolbarIcon.HIDDEN,
                style = ToolbarStyle.CHILD,
                subtitle = category?.label
            )
        )
        // Opens the subcategories navigator with the current filters and category label, or ""
        // when there is no category.
        toolbar.setOnSearchClickListener(object : SearchClickListener {
            override fun onSearchClick() {
                startActivity(
                    screenRouter.subcategoriesNavigator().createIntent(
                        this@SubcategoriesActivity, currentWorld(), filters, category?.label ?: ""
                    )
                )
            }
        })
        toolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            // Back navigation simply closes this screen.
            override fun onBackNavigationClick() = finish()
        })
    }

}

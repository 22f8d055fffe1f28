/*
 * Shows a paged two-column product grid for a search, subcategory, seller page or selection,
 * taking its context from intent extras and deep link data. User input from the toolbar, views,
 * dialogs and listeners becomes LandingPageCommand values pushed into commandRelay, which feeds
 * both the presenter and the input analytics. The presenter sends view states back to renderState
 * and one-off effects to handleCommand. The products adapter, header adapter, scroll listeners and
 * captured filters are shared state that is rebuilt whenever a first page arrives. onCreate sets
 * up every view and binding before bindStreams emits Initialize, and onPostCreate then asks for
 * the first products.
 */
package com.brasanor.mlapp.landing.view

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.LandingPageInputAnalytics
import app.analytics.LandingPageTracker
import app.analytics.ViewedItemsAnalytics
import mz.base.BaseActivity
import app.basket.BasketCountManager
import app.coachmark.CoachMarkArrowPosition
import mz.kj.CoachMarkEvent
import app.coachmark.CoachMarkHost
import mz.kj.CoachMarkModel
import app.coachmark.CoachMarkStyle
import app.commands.ClickSource
import app.commands.LandingPageCommand
import mz.config.Tracker
import app.effects.LandingPageEffect
import app.effects.VisibleItems
import mz.errorview.ConnectionEvent
import app.filterparams.FilterParameters
import app.filterutil.containsFilter
import app.geo.LocationProvider
import app.headers.HeaderAdapterFactory
import app.headers.HeaderItem
import app.headers.PromoBannerActionConsumer
import app.headers.QuickFiltersActionConsumer
import app.landing.FiltersHandler
import app.landing.FiltersScreenArgs
import app.landing.LandingPageView
import app.landing.LandingPageViewArgs
import app.landing.ProductsSortingDialogFragment
import app.landing.ViewedItemsScrollListener
import app.landingpage.LandingPageArgs
import app.landingpage.NewLandingPageTrackConfiguration
import app.landingpage.R
import app.loading.LoadingAction
import app.location.LocationEvent
import app.location.LocationTracker
import mz.logging.Logger
import com.brasanor.mlapp.landing.view.EndlessScrollListener
import app.performance.LandingPageLoadTrace
import app.presenter.LandingPagePresenter
import app.presenter.LandingPageViewState
import app.price.PriceFormatter
import app.productadapter.ProductListAdapter
import mz.productlist.ProductListItemComponent
import app.productquery.ProductQueryPrefsManager
import app.productrouting.ProductRouter
import mz.navigation.BackPressHandler
import mz.promo.PromoBannerModel
import app.quickfilters.QuickFiltersModel
import app.receipt.ReceiptAction
import app.receipt.ReceiptLink
import mz.router.ScreenRouter
import mz.rx.RxProvider
import mz.session.SessionManager
import app.share.ShareType
import app.snackbar.SnackbarBuilder
import app.snackbar.ToastComponent
import app.subcategory.SubcategoryModel
import app.subcategory.createSubcategory
import mz.wrapper.RatingPreferences
import mz.theme.ThemeAware
import mz.toolbar.BackNavigationListener
import app.toolbar.BasketClickListener
import app.toolbar.BasketMetaData
import app.toolbar.BasketMetaDataSource
import mz.toolbar.SearchClickListener
import app.toolbar.ShareClickListener
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarIcon
import mz.toolbar.ToolbarStyle
import mz.tracking.TrackerManager
import app.ui.showToast
import app.ui.tintedDrawable
import mz.utils.fromHtml
import mz.extensions.orFalse
import mz.extensions.orZero
import app.util.slugify
import app.viewext.addDivider
import app.viewext.clearDecorations
import mz.views.hide
import mz.views.show
import mz.viewext.visibleIf
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.error.ErrorComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.foundation.component.BlockingLoadingComponent
import com.brasanor.foundation.component.coachmark.CoachMarkComponent
import com.brasanor.landingfilters.model.FiltersModel
import com.brasanor.landingfilters.model.SortItemModel
import com.brasanor.location.bottomsheet.MlLocationSearchView
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import com.brasanor.product.ProductViewModel
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Dagger injects the fields in onCreate, before super.onCreate. Every lazy intent-derived value
 * below is read through buildArgs, so each command sent to the presenter carries the same screen
 * context.
 */
class LandingPageActivity :
    BaseActivity(R.layout.activity_landing_page), dagger.android.HasAndroidInjector, LandingPageView, BackPressHandler, CoachMarkHost {

    @Inject
    lateinit var rxProvider: RxProvider

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var presenter: LandingPagePresenter

    @Inject
    lateinit var quickFiltersActionConsumer: QuickFiltersActionConsumer

    @Inject
    lateinit var promoBannerActionConsumer: PromoBannerActionConsumer

    /**
     * Not injected: setUpFiltersHandler builds and registers it in onCreate, and openFilters
     * depends on that having happened.
     */
    lateinit var filtersHandler: FiltersHandler

    @Inject
    lateinit var screenRouter: ScreenRouter

    @Inject
    lateinit var tracker: LandingPageTracker

    @Inject
    lateinit var inputAnalytics: LandingPageInputAnalytics

    /**
     * Supplies the palette for the coach mark and the theme for the snackbar builder.
     */
    @Inject
    lateinit var themeProvider: RatingPreferences

    @Inject
    lateinit var trackerManager: TrackerManager

    @Inject
    lateinit var landingPageViewedItemsInputAnalytics: ViewedItemsAnalytics

    @Inject
    lateinit var newLandingPageTrackConfiguration: NewLandingPageTrackConfiguration

    @Inject
    lateinit var basketCountManager: BasketCountManager

    @Inject
    lateinit var priceFormatter: PriceFormatter

    @Inject
    lateinit var productRouter: ProductRouter

    @Inject
    lateinit var productListItemComponent: ProductListItemComponent

    @Inject
    lateinit var productQueryPrefsManager: ProductQueryPrefsManager

    @Inject
    lateinit var userManager: SessionManager

    @Inject
    lateinit var appConfiguration: Tracker

    @Inject
    lateinit var locationProvider: LocationProvider

    @Inject
    lateinit var locationTracker: LocationTracker

    @Inject
    lateinit var landingPageViewArgs: LandingPageViewArgs

    /**
     * Last basket summary shown. onFeedback uses it to bring the basket bar back after a message,
     * and onPause resets it.
     */
    private var basketBarModel: ReceiptAction? = null
    /**
     * Header adapter for quick filters and the promo banner. setUpAdapters replaces it, so
     * showHeaders always writes to the adapter that is currently attached.
     */
    private var quickFiltersAdapter: com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<HeaderItem>>? = null
    private var productAdapter: ProductListAdapter? = null
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Filter model taken from the first view state that carries one. It is never overwritten after
     * that, and openFilters passes it alongside the effect's own filters.
     */
    private var currentFilters: FiltersModel? = null
    /**
     * Kept so setUpRecyclerView can detach the previous listener before adding a new one, which
     * stops repeated rebuilds from stacking page requests.
     */
    private var endlessScrollListener: EndlessScrollListener? = null
    /**
     * Same role as endlessScrollListener, for the viewed-items tracker. It exists only when the
     * new tracking configuration is enabled.
     */
    private var gridViewedListener: ViewedItemsScrollListener? = null

    /**
     * Holds every source-to-consumer connection made in this screen. onDestroy clears them all at
     * once.
     */
    private val viewStateCommands = com.badoo.mvicore.binder.Binder()
    /**
     * A PublishSubject does not replay, so a command pushed before the presenter binding in
     * bindStreams would be lost. That is why Initialize is emitted last.
     */
    private val commandRelay = io.reactivex.subjects.PublishSubject.create<LandingPageCommand>()

    /**
     * Holds only the loading-action subscription of the current products adapter. setUpAdapters
     * clears it before subscribing again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Forwards view click commands into commandRelay, so they reach the presenter and the input
     * analytics like every other command.
     */
    private val commandConsumer = io.reactivex.functions.Consumer<LandingPageCommand> { command -> commandRelay.onNext(command) }

    private var activeFilterNames: List<String> = emptyList()

    override fun filterNames(): List<String> = activeFilterNames

    override fun coachMarkComponent(): CoachMarkComponent {
        return findViewById<View>(R.id.coach_mark_landing_page) as CoachMarkComponent
    }

    /**
     * Hands every touch to handleTouchEvent first, then keeps the result of the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        handleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    /**
     * Null when the search extra is absent. A non-null value switches pagePath, screenTitle,
     * pageTypeLabel, the empty-state text and the saved query into search mode.
     */
    override val searchTerm: String? by lazy {
        if (intent?.hasExtra(EXTRA_FROM_SEARCH) == true) {
            intent.getStringExtra(EXTRA_FROM_SEARCH)
        } else {
            null
        }
    }

    override val typedTerm: String? by lazy {
        if (intent?.hasExtra(EXTRA_TYPED_TERM) == true) {
            intent.getStringExtra(EXTRA_TYPED_TERM)
        } else {
            null
        }
    }

    /**
     * The first matching case wins: seller, then subcategory, then an explicit title extra, then
     * search. When none match, the path is the empty string and nothing is slugified.
     */
    override val pagePath: String by lazy {
        when {
            isSellerPage -> {
                "busca:seller:$incomingTitle".slugify()
            }
            subcategoryExtra != null -> {
                "subcategoria:$incomingTitle".slugify()
            }
            intent?.hasExtra(EXTRA_TITLE) == true -> {
                "selecao:$incomingTitle".slugify()
            }
            searchTerm != null -> {
                "busca:$incomingTitle".slugify()
            }
            else ->
                ""
        }
    }

    /**
     * An explicit filters extra takes precedence. If that extra is present but is not a List, the
     * result is null and there is no fallback to the selection id.
     */
    private val filtersExtra: List<Filter>? by lazy {
        if (intent?.hasExtra(EXTRA_FILTERS).orFalse()) {
            val filtersExtra = intent.getSerializableExtra(EXTRA_FILTERS)
            return@lazy (filtersExtra as? List<Filter>)
        }

        if (intent?.hasExtra(EXTRA_SELECTION_ID).orFalse()) {
            val selectionId = intent?.getStringExtra(EXTRA_SELECTION_ID)
            // A selection id becomes a single "selections" filter. A missing id string becomes an
            // empty value instead of dropping the filter.
            val selectionFilters = listOf(Filter("selections", null, mutableListOf(selectionId ?: "")))
            return@lazy selectionFilters
        }

        return@lazy null
    }

    /**
     * Checks its cases in a different order from pageTypeLabel. For example, a seller page reached
     * from a search is titled "Busca Seller" here, while pageTypeLabel gives "Busca".
     */
    override val screenTitle: String by lazy {
        when {
            isSellerPage -> {
                "Busca Seller"
            }
            uriExtra?.contains("recommendation") == true -> {
                "Bob Recomendados Pra Você"
            }
            searchTerm != null -> {
                "resultado de busca"
            }
            subcategoryExtra != null -> {
                "Categoria"
            }
            else -> {
                "Seleção"
            }
        }
    }

    /**
     * Built only when the filters include "subcategories", so isSellerPage and pageTypeLabel
     * follow the filters, not a dedicated extra.
     */
    private val subcategoryExtra: SubcategoryModel? by lazy {
        if (filtersExtra.containsFilter("subcategories")) createSubcategory(filtersExtra, incomingTitle) else null
    }

    /**
     * orFalse turns a null result from containsFilter into false.
     */
    private val isSellerPage: Boolean by lazy {
        filtersExtra.containsFilter("seller").orFalse()
    }

    // Deep link title first, then the intent extras, then the generic products label
    private val incomingTitle: String by lazy {
        // A blank deep link title is treated as absent. A title extra holding a null string, and
        // every case that yields null, fall through to products_label.
        val deepLinkTitle = landingPageViewArgs.deepLinkData()?.title()
        val title = if (!deepLinkTitle.isNullOrBlank()) {
            landingPageViewArgs.deepLinkData()?.title()
        } else {
            when {
                intent?.hasExtra(EXTRA_TITLE) == true -> intent.getStringExtra(EXTRA_TITLE)
                searchTerm != null -> searchTerm
                intent?.hasExtra(EXTRA_SELECTION_ID) == true -> getString(R.string.selection)
                subcategoryExtra?.category()?.label?.isNotEmpty() == true -> subcategoryExtra?.category()?.label
                else -> null
            }
        }
        title ?: resources.getString(R.string.products_label)
    }

    private val contextExtra: String by lazy {
        // Falls back to the resolved title when no context extra is present. OpenSearch passes
        // this value on.
        intent.getStringExtra(EXTRA_CONTEXT) ?: incomingTitle
    }
    private val uriExtra: String? by lazy {
        if (intent?.hasExtra(EXTRA_URI) == true) intent.getStringExtra(EXTRA_URI) else null
    }
    /**
     * Search wins over subcategory, and subcategory over a recommendation URI. Any other page is
     * "Seleção". The label goes into click commands and tracking, and its lowercased form is the
     * location and coach mark category.
     */
    private val pageTypeLabel: String by lazy {
        if (searchTerm != null) "Busca"
        else if (subcategoryExtra != null) "Subcategoria"
        else if (uriExtra?.contains("recommendation") == true) "Vitrine" else "Seleção"
    }

    /**
     * The unchecked cast gives null when the extra holds anything but a list. In that case product
     * loads ask for no specific sort.
     */
    private val sortOptionsExtra: List<SortItemModel>? by lazy {
        if (intent?.hasExtra(EXTRA_SORT) == true) intent
            .getSerializableExtra(EXTRA_SORT) as? List<SortItemModel> else null
    }
    /**
     * buildArgs falls back to the deep link share type when this is null.
     */
    private val shareTypeExtra: ShareType? by lazy {
        if (intent?.hasExtra(EXTRA_SHARE_TYPE) == true) intent
            .getSerializableExtra(EXTRA_SHARE_TYPE) as? ShareType else null
    }

    private val sellerExtra: String? by lazy {
        if (intent?.hasExtra(EXTRA_INCOMING_SELLER) == true) {
            intent.getStringExtra(EXTRA_INCOMING_SELLER)
        } else {
            null
        }
    }

    /**
     * The view is looked up when bindStreams first reads this value. throttleFirst keeps only the
     * first click in any 500 ms window, and a missing button yields an empty stream that emits
     * nothing.
     */
    private val goHomeClicks: io.reactivex.Observable<LandingPageCommand.Back> by lazy {
        findGoHomeButton()?.let {
            com.jakewharton.rxbinding2.view.RxView.clicks(it).throttleFirst(500, TimeUnit.MILLISECONDS).map {
                LandingPageCommand.Back
            }
        } ?: io.reactivex.Observable.empty()
    }

    /**
     * Same throttling as goHomeClicks. Each click carries the page type label so the presenter and
     * analytics know the page kind.
     */
    private val layoutClicks: io.reactivex.Observable<LandingPageCommand.FilterClick> by lazy {
        findFilterContainer()?.let {
            com.jakewharton.rxbinding2.view.RxView.clicks(it).throttleFirst(500, TimeUnit.MILLISECONDS).map {
                LandingPageCommand.FilterClick(pageTypeLabel)
            }
        } ?: io.reactivex.Observable.empty()
    }

    /**
     * Clicking the sort label sends the subcategory, or null on other pages, with the sort
     * request.
     */
    private val filterLabelClicks: io.reactivex.Observable<LandingPageCommand.SortClick> by lazy {
        findSortTextView()?.let {
            com.jakewharton.rxbinding2.view.RxView.clicks(it).throttleFirst(500, TimeUnit.MILLISECONDS).map {
                LandingPageCommand.SortClick(subcategoryExtra)
            }
        } ?: io.reactivex.Observable.empty()
    }

    /**
     * When there is a feedback message, the basket bar is shown only after that message's snackbar
     * is dismissed. Without a message, it is shown at once.
     */
    override fun onBasketUpdated(basketBar: ReceiptAction?, feedbackBar: ReceiptLink?) {
        feedbackBar?.let {
            showSnackbar(title = it.message(), undoBlock = {
                showBasketBar(basketBar)
            })
        } ?: run {
            showBasketBar(basketBar)
        }
    }

    private fun adapterRefresh() {
        productAdapter?.notifyDataSetChanged()
    }

    /**
     * A null bar does nothing and keeps the previously stored model. The trailing lambda binds to
     * basketClickBlock, the last parameter, so tapping the summary sends a list basket click.
     */
    private fun showBasketBar(basketBar: ReceiptAction?) {
        basketBar?.run {
            basketBarModel = this
            showSnackbar(quantityOfProducts = quantity(), basketPrice = amount()) {
                emitBasketClick()
            }
        }
    }

    /**
     * The basket bar comes back after the message only when keepBasketBar is set and a model is
     * still stored.
     */
    override fun onFeedback(feedbackBar: ReceiptLink?, keepBasketBar: Boolean) {
        feedbackBar?.let {
            showSnackbar(title = it.message(), undoBlock = {
                if (keepBasketBar) {
                    showBasketBar(basketBarModel)
                }
            })
        }
    }

    /**
     * Marks the click as coming from the list, in contrast to the toolbar basket icon, which sends
     * ClickSource.TOOLBAR.
     */
    private fun emitBasketClick() {
        commandRelay.onNext(
            LandingPageCommand.BasketClick(ClickSource.LIST, pageTypeLabel)
        )
    }

    // Shows a message snackbar when a title is given and a basket summary when quantity and price are given.
    private fun showSnackbar(
        title: String? = null,
        quantityOfProducts: Int? = null,
        basketPrice: Float? = null,
        undoBlock: (() -> Unit)? = null,
        basketClickBlock: (() -> Unit)? = null
    ) {
        // The dismiss and click callbacks are attached before either show, so both kinds of
        // snackbar use them.
        val builder = SnackbarBuilder.create(this, themeProvider, priceFormatter).onDismiss {
            undoBlock?.invoke()
        }.onClick {
            basketClickBlock?.invoke()
        }

        title?.let {
            builder.message(it).show()
        }

        // Needs both numbers. The basket summary is anchored to the toast container view.
        if (quantityOfProducts != null && basketPrice != null) {
            builder.anchor(R.id.root_toast_component).basket(quantityOfProducts, basketPrice).show()
        }
    }

    /**
     * Setup must finish before bindStreams, because the commands it emits go to a relay that does
     * not replay.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection has to happen before super.onCreate so the lateinit fields exist for every
        // setup step below.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setUpFiltersHandler()
        // The trace is stopped in updateProducts when the first page is submitted.
        LandingPageLoadTrace.start()
        setUpToolbar()
        setUpSwipeRefresh()
        setUpLocationSearch()
        setUpThemeObserver()
        setUpRecyclerView()
        setUpAdapters()
        setUpCoachMark()
        setupSortingDialog()
        setUpErrorComponent()
        // Binds presenter and analytics to the relay and then sends Initialize. onPostCreate
        // follows this with the first product load.
        bindStreams()
    }

    /**
     * Clears the saved query that onResume wrote, then disposes the adapter subscription and every
     * Binder connection.
     */
    override fun onDestroy() {
        productQueryPrefsManager.saveQuery(null)
        disposables.dispose()
        viewStateCommands.clear()
        super.onDestroy()
    }

    /**
     * Dropping the stored basket bar keeps a later feedback dismissal from showing a basket
     * summary that belongs to the paused session.
     */
    override fun onPause() {
        basketBarModel = null
        ToastComponent.dismissAll()
        super.onPause()
    }

    /**
     * Runs after onCreate, so the presenter is already bound when this first load, with the sort
     * options from the intent, is emitted.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        emitSortSelected(sortOptionsExtra)
    }

    /**
     * The adapter is redrawn on every resume, and the current search term is saved as the active
     * query until onDestroy clears it.
     */
    override fun onResume() {
        super.onResume()
        findLocationView()?.refresh()
        invalidateOptionsMenu()
        basketCountManager.refresh()
        adapterRefresh()
        productQueryPrefsManager.saveQuery(searchTerm)
        tracker.trackScreen(screenTitle)
    }

    /**
     * With no argument, no sort options are sent. Location changes and pull-to-refresh use that
     * form, while reloadProducts and onPostCreate pass the intent's sort options.
     */
    private fun emitSortSelected(sortOption: List<SortItemModel>? = null) {
        commandRelay.onNext(
            LandingPageCommand.LoadProducts(
                buildArgs(sortOption = sortOption)
            )
        )
    }

    /**
     * The message depends on whether a zip code is already selected when the screen is created.
     * The text is not refreshed later.
     */
    private fun setUpCoachMark() {
        val message = if (userManager.isZipCodeSelected()) {
            getString(R.string.coach_mark_zipcode_bar_location_available)
        } else {
            getString(R.string.coach_mark_zipcode_bar_location_unavailable)
        }
        val buttonText = getString(R.string.coach_mark_zipcode_bar_button)

        // The position is mapped between two enums by name. Enum valueOf throws
        // IllegalArgumentException if mz.kj.Position has no constant named BOTTOM.
        val coachMarkModel = CoachMarkModel(
            text = message,
            buttonText = buttonText,
            position = mz.kj.Position.valueOf(CoachMarkArrowPosition.BOTTOM.name),
            container = findCoachMarkBackground(),
            preferenceKey = mz.kj.PreferenceKey(CoachMarkStyle.ZipCodeBar.name),
            palette = mz.kj.CoachMarkPalette(themeProvider.provideTheme())
        )
        val coachMarkComponent = coachMarkComponent()
        // The component's events are bound before the model is handed over with
        // bind(coachMarkModel).
        viewStateCommands.bind(
            coachMarkComponent.output to io.reactivex.functions.Consumer<CoachMarkEvent> { event -> handleCoachMarkEvent(event) }
        )
        coachMarkComponent.bind(coachMarkModel)
    }

    /**
     * The screen name is the lowercased page label, for example "Busca" becomes "busca". Events
     * other than the three handled here are ignored.
     */
    private fun handleCoachMarkEvent(event: CoachMarkEvent) {
        val screen = pageTypeLabel.lowercase(Locale.getDefault())
        val origin = LocationTracker.Origin.LOCATION_BAR
        when (event) {
            is CoachMarkEvent.CoachMarkButtonClicked -> {
                findLocationView()?.requestLocation(supportFragmentManager)
            }
            is CoachMarkEvent.CoachMarkShown -> {
                locationTracker.trackCoachMarkViewed(screen, origin)
            }
            is CoachMarkEvent.CoachMarkClicked -> {
                locationTracker.trackCoachMarkDismissed(screen, origin)
            }
            else -> Unit
        }
    }

    private fun findLocationView(): MlLocationSearchView? {
        return findViewById(R.id.offer_location)
    }

    private fun findCoachMarkBackground(): FrameLayout? {
        return findViewById(R.id.coach_mark_background)
    }

    /**
     * Does nothing when the layout has no location view. The category passed to the view uses the
     * same lowercased label as the coach mark tracking.
     */
    private fun setUpLocationSearch() {
        findLocationView()?.let { locationView ->
            locationView.init(
                userManager = userManager,
                fragmentManager = supportFragmentManager,
                category = pageTypeLabel.lowercase(Locale.getDefault()),
                locationProvider = locationProvider,
                appConfiguration = appConfiguration,
                trackerManager = trackerManager
            )
            // A newly selected location reloads products without sort options.
            locationView.setListener(object : MlLocationSearchView.LocationListener {
                override fun onLocationSelected(event: LocationEvent.Selected) {
                    emitSortSelected()
                }
            })
        }
    }

    /**
     * Only TryAgain events pass through. The cast after the filter is therefore always valid, and
     * each one reloads with the intent's sort options.
     */
    private fun setUpErrorComponent() {
        findConnectionErrorView()
            ?.let { errorComponent ->
                errorComponent.output?.let { output ->
                    val tryAgainClicks = output
                        .filter { it is ConnectionEvent.TryAgain }
                        .map { it as ConnectionEvent.TryAgain }
                    viewStateCommands.bind(
                        tryAgainClicks to io.reactivex.functions.Consumer<ConnectionEvent.TryAgain> {
                            reloadProducts()
                        }
                    )
                }
            }
    }

    private fun reloadProducts() {
        emitSortSelected(sortOptionsExtra)
    }

    /**
     * A chosen sort is sent with args that have no page, filter parameters or sort list. The
     * presenter receives the new sort separately.
     */
    private fun setupSortingDialog() {
        viewStateCommands.bind(
            sortingDialog.sortSelections() to io.reactivex.functions.Consumer<SortItemModel> { nextSort ->
                commandRelay.onNext(LandingPageCommand.SortSelected(buildArgs(), nextSort))
            }
        )
    }

    /**
     * Each theme emission reapplies its baseSlot1 color.
     */
    private fun setUpThemeObserver() {
        viewStateCommands.bind(
            ThemeAware.Builder(this).themes()
                .map { it.baseSlot1 } to io.reactivex.functions.Consumer<Int> { color ->
                applyTheme(color)
            }
        )
    }

    /**
     * Tints both the filter count badge and the empty-state image with the theme color, so the two
     * always match.
     */
    private fun applyTheme(color: Int) {
        findFilterCountLabelView()?.background =
            tintedDrawable(resources, R.drawable.filter_item_count_background, color)

        findEmptyStateLayout()?.run {
            val imgEmpty: ImageView? = this.findViewById(R.id.ic_empty_state_products)
            imgEmpty?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun findFilterCountLabelView(): TextView? {
        return this.findViewById(R.id.label_filter_count)
    }

    private fun findEmptyStateLayout(): LinearLayout? {
        return findViewById(R.id.view_empty_state)
    }

    /**
     * Called once from onCreate without sharing, and again from renderState each time a view state
     * includes toolbar data. Each call reconfigures the toolbar and attaches its listeners again.
     */
    private fun setUpToolbar(showShareMenuOption: Boolean = false) {
        val toolbar = findViewById<MlToolbarView>(R.id.toolbar)
        // The middle slot holds the share entry. It stays hidden until a view state enables
        // sharing.
        toolbar.configure(
            ToolbarConfig(
                title = incomingTitle,
                leftIcon = ToolbarIcon.MENU_ICON,
                rightIcon = ToolbarIcon.MENU_ICON,
                toolbarStyle = ToolbarStyle.CHILD,
                middleIcon = if (showShareMenuOption) {
                    ToolbarIcon.MENU_ICON
                } else {
                    ToolbarIcon.HIDDEN
                }
            )
        )
        // Share args are built at click time, so they reflect the current page context and product
        // count.
        toolbar.setOnShareClickListener(object : ShareClickListener {
            override fun onShareClick() {
                commandRelay.onNext(
                    LandingPageCommand.Share(buildArgs())
                )
            }
        })
        toolbar.setOnBackNavigationClickListener(object : BackNavigationListener {
            override fun onBackNavigationClick() {
                commandRelay.onNext(LandingPageCommand.Back)
            }
        })
        toolbar.setOnSearchClickListener(object : SearchClickListener {
            override fun onSearchClick() {
                commandRelay.onNext(LandingPageCommand.SearchClick)
            }
        })
        toolbar.setOnBasketClickListener(object : BasketClickListener {
            override fun onBasketClick() {
                commandRelay.onNext(
                    LandingPageCommand.BasketClick(ClickSource.TOOLBAR, pageTypeLabel)
                )
            }
        })

        // Maps each basket count emission into the toolbar's metadata type.
        toolbar.setBasketMetaDataSource(object : BasketMetaDataSource {
            override fun basketMetaData(): io.reactivex.Observable<BasketMetaData> {
                return basketCountManager.basketCount().map { count -> object : BasketMetaData { override fun count() = count } }
            }
        })
    }

    /**
     * A null result, such as a dismissed filters screen, sends nothing. Applied filters take
     * precedence over the cleared flag.
     */
    private fun setUpFiltersHandler() {
        filtersHandler = FiltersHandler(screenRouter, activityResultRegistry) { result, appliedFilters ->
            if (result != null) {
                val selectedFilters = result.appliedFilters()
                if (selectedFilters != null) {
                    // The filter parameters the screen was opened with are copied with their
                    // filter list replaced. If none were applied before, filterParameters stays
                    // null.
                    val args = buildArgs(
                        filterParameters = appliedFilters?.copy(filters = selectedFilters.toMutableList())
                    )
                    commandRelay.onNext(LandingPageCommand.FiltersApplied(args))
                } else if (result.wasCleared()) {
                    commandRelay.onNext(LandingPageCommand.FiltersCleared(buildArgs()))
                }
            }
        }
        filtersHandler.register()
    }

    /**
     * Runs in onCreate and again for every first page, creating new adapters each time. This call
     * therefore resets headers, products and the loading subscription together.
     */
    private fun setUpAdapters() {
        val products = ProductListAdapter(
            this,
            productRouter,
            tracker,
            productListItemComponent,
            currentWorld(),
            searchTerm,
            pageTypeLabel,
            screenTitle,
            this
        )
        productAdapter = products
        products.setTrackingEnabled(newLandingPageTrackConfiguration.isEnabled)

        val headers = HeaderAdapterFactory(quickFiltersActionConsumer, promoBannerActionConsumer).create()
        quickFiltersAdapter = headers

        // With isolateViewTypes set to false, child view types pass through unchanged, and the
        // span lookup in setUpRecyclerView can recognise view type 99 by its raw value.
        concatAdapter = ConcatAdapter(
            ConcatAdapter.Config
                .Builder()
                .setIsolateViewTypes(false)
                .build(),
            headers,
            products
        )
        // The args given to the quick filters consumer are captured at this moment, when the new
        // products adapter holds no items yet.
        quickFiltersActionConsumer.bind(commandRelay, buildArgs())
        findListItems()?.adapter = concatAdapter
        // Clearing first drops the subscription to the replaced adapter, so only the current
        // adapter drives the blocking loader.
        productAdapter?.run {
            disposables.clear()
            disposables.add(
                loadingActions()
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ action -> handleLoadingAction(action) }, Logger::error)
            )
        }
    }

    private fun findListItems(): RecyclerView? {
        return findViewById(R.id.list_items)
    }

    /**
     * Actions other than Show and Hide are ignored.
     */
    private fun handleLoadingAction(action: LoadingAction) {
        when (action) {
            is LoadingAction.Show -> {
                findLoadingView()?.show()
            }
            is LoadingAction.Hide -> {
                findLoadingView()?.hide()
            }
            else -> Unit
        }
    }

    private fun findLoadingView(): BlockingLoadingComponent? {
        return findViewById<BlockingLoadingComponent>(R.id.loading_view)
    }

    /**
     * Decorations are cleared before the dividers are added, so rebuilding on each first page does
     * not stack dividers.
     */
    private fun setUpRecyclerView() {
        findListItems()?.run {
            clearDecorations()
            addDivider(1, R.drawable.horizontal_divider)
            addDivider(0, R.drawable.vertical_divider)
        }
        // The old layout manager's state is saved before it is replaced, then restored into the
        // new one, which keeps the scroll position across a rebuild.
        val recyclerViewState =
            findListItems()?.layoutManager?.onSaveInstanceState()

        // With PRODUCT_PAGER_SIZE at 2, a type-99 item gets 2 / 2 = 1 span and two of them share a
        // row. Any other item gets 2 spans and fills its own row.
        val layoutManager = GridLayoutManager(this, PRODUCT_PAGER_SIZE).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Items of view type 99 take one column, every other item the whole row
                override fun getSpanSize(position: Int): Int {
                    return when (concatAdapter?.getItemViewType(position) == 99) {
                        true -> PRODUCT_PAGER_SIZE / 2
                        else -> PRODUCT_PAGER_SIZE
                    }
                }
            }
        }

        findListItems()?.layoutManager = layoutManager
        findListItems()?.setHasFixedSize(true)
        recyclerViewState?.let {
            findListItems()?.layoutManager?.onRestoreInstanceState(it)
        }
        // The endless listener is created after the new layout manager is set, because
        // createScrollListener reads the layout manager at construction time.
        endlessScrollListener?.let { findListItems()?.removeOnScrollListener(it) }
        createScrollListener().let { scrollListener ->
            endlessScrollListener = scrollListener
            findListItems()?.addOnScrollListener(scrollListener)
        }

        // Both the viewed-items listener and its analytics binding exist only when the new
        // tracking configuration is enabled.
        if (newLandingPageTrackConfiguration.isEnabled) {
            createGridScrollListener()?.let { gridScrollListener ->
                gridViewedListener?.let { findListItems()?.removeOnScrollListener(it) }
                gridViewedListener = gridScrollListener
                findListItems()?.addOnScrollListener(gridScrollListener)

                // Each viewed-items batch is paired with the adapter's current items before being
                // sent to the analytics consumer.
                viewStateCommands.bind(
                    gridScrollListener.viewedItems()
                        .map { filterProducts(it) } to landingPageViewedItemsInputAnalytics
                )
            }
        }
    }

    // Requests the next page when the list is scrolled to its end
    private fun createScrollListener(): EndlessScrollListener =
        object : EndlessScrollListener(findListItems()?.layoutManager) {
            // buildArgs turns the page number into an offset equal to the number of products
            // already loaded.
            override fun onLoadMore(page: Int) {
                commandRelay.onNext(LandingPageCommand.LoadNextPage(buildArgs(page = page)))
            }
        }

    /**
     * Returns null when the list has no layout manager, and then no viewed-items tracking is set
     * up.
     */
    private fun createGridScrollListener() = findListItems()?.layoutManager
        ?.let { ViewedItemsScrollListener(it, rxProvider) }

    /**
     * The adapter items are read when the batch arrives, not when the listener was created.
     */
    private fun filterProducts(it: VisibleItems) = it to productAdapter?.items()

    private fun scrollListToTop() {
        findListItems()?.layoutManager?.scrollToPosition(0)
    }

    /**
     * Pull-to-refresh reloads without sort options.
     */
    private fun setUpSwipeRefresh() {
        findSwipeRefreshLayout()?.setOnRefreshListener {
            emitSortSelected()
        }
    }

    /**
     * Order matters. Presenter and analytics bindings come before Initialize, and the view click
     * streams are first read, and therefore subscribed, here.
     */
    private fun bindStreams() {
        tracker.attach(this)
        // The presenter and the input analytics both subscribe to the same relay, so each command
        // reaches both of them.
        viewStateCommands.bind(commandRelay to presenter)
        viewStateCommands.bind(commandRelay to inputAnalytics)
        viewStateCommands.bind(goHomeClicks to commandConsumer)
        viewStateCommands.bind(layoutClicks to commandConsumer)
        viewStateCommands.bind(filterLabelClicks to commandConsumer)
        viewStateCommands.bind(presenter to io.reactivex.functions.Consumer<LandingPageViewState> { viewState -> renderState(viewState) })
        viewStateCommands.bind(presenter.effects() to io.reactivex.functions.Consumer<LandingPageEffect> { effect -> handleCommand(effect) })
        commandRelay.onNext(LandingPageCommand.Initialize(buildArgs()))
    }

    /**
     * A state with no products leaves the list untouched, so loading and empty states are drawn
     * over whatever is already shown.
     */
    private fun renderState(viewState: LandingPageViewState) {
        if (viewState.products().isNullOrEmpty().not()) {
            updateProducts(viewState.products(), viewState.isFirstPage())
        }

        // showRefreshing runs first. With products present and the blocking loader hidden, only
        // the swipe spinner shows. With no products and no spinner, showLoading shows the blocking
        // loader instead.
        if (viewState.isLoading()) {
            showRefreshing()
            showLoading()
        } else {
            hideLoading()
        }

        if (viewState.isEmpty()) {
            showEmptyState()
        } else {
            hideEmptyState()
        }

        // The filter count is updated only on first pages, and a missing parameter count becomes
        // 0, which hides the badge.
        if (viewState.isFirstPage()) {
            showFilterCount(viewState.filterParameters()?.count().orZero())
        }

        // The dialog always receives the latest sort list, even when it is null.
        sortingDialog.setSortOptions(viewState.filters()?.sort)

        // Filters are captured only while none are held, so a state without filters does not erase
        // earlier ones.
        if (currentFilters == null) {
            currentFilters = viewState.filters()
        }

        viewState.filterParameters()?.sort()?.run {
            findSortTextView()?.text = label
        }
        findConnectionErrorView()?.visibleIf { viewState.hasError() }
        // A toolbar model in a state rebuilds the toolbar with that state's share flag.
        viewState.toolbar()?.let {
            setUpToolbar(it.showShare())
        }
    }

    private fun findConnectionErrorView(): ErrorComponent? {
        return findViewById(R.id.connection_error_view)
    }

    private fun findSortTextView(): TextView? {
        return findViewById(R.id.txt_sort)
    }

    private fun findSwipeRefreshLayout(): SwipeRefreshLayout? {
        return findViewById(R.id.swipe_refresh)
    }

    private fun findGoHomeButton(): PrimaryButtonComponent? {
        return findEmptyStateLayout()?.findViewById(R.id.button_go_home)
    }

    private fun findFilterContainer(): ConstraintLayout? {
        return findViewById(R.id.filter_container)
    }

    private fun findFilterView(): View? {
        return findViewById(R.id.view_filter)
    }

    private fun findEmptyStateDescription(): TextView? {
        return findEmptyStateLayout()?.findViewById(R.id.empty_state_description)
    }

    /**
     * On a first page, the list view, adapters and listeners are rebuilt before the products are
     * submitted. Later pages are appended to the existing adapter.
     */
    private fun updateProducts(
        products: List<ProductViewModel>?,
        shouldClearList: Boolean
    ) {

        if (shouldClearList) {
            setUpRecyclerView()
            setUpAdapters()
            productAdapter?.submitList(products)
            LandingPageLoadTrace.stop()
        } else {
            productAdapter?.addItems(products)
        }
    }

    /**
     * The spinner is used only for a refresh of a list that already has products while the
     * blocking loader is not showing.
     */
    private fun showRefreshing() {
        if (productAdapter?.items()?.any() == true && findLoadingView()?.visibility == View.GONE) {
            findSwipeRefreshLayout()?.isRefreshing = true
        }
    }

    /**
     * The blocking loader appears only when there are no products and the swipe spinner is not
     * active.
     */
    private fun showLoading() {
        if (productAdapter?.items()?.any() != true &&
            findSwipeRefreshLayout()?.isRefreshing == false
        ) {
            findLoadingView()?.visibility = View.VISIBLE
        }
    }

    /**
     * Ends both loading indicators, whichever one was active.
     */
    private fun hideLoading() {
        findLoadingView()?.visibility = View.GONE
        findSwipeRefreshLayout()?.isRefreshing = false
    }

    /**
     * The search term is passed as a format argument for either string, and the result is read as
     * HTML.
     */
    private fun showEmptyState() {
        val emptyDescription = getString(
            when {
                searchTerm.isNullOrEmpty() -> R.string.empty_selection
                else -> R.string.empty_search_description
            },
            searchTerm
        ).fromHtml()
        findEmptyStateLayout()?.show()
        findEmptyStateDescription()?.text = emptyDescription
    }

    private fun hideEmptyState() {
        findEmptyStateLayout()?.hide()
    }

    /**
     * The text is set even when the badge is hidden, for example to "0".
     */
    private fun showFilterCount(count: Int) {
        findFilterCountLabelView()?.visibleIf { count > 0 }
        findFilterCountLabelView()?.text = count.toString()
    }

    private fun showFilterBar() {
        findSortTextView()?.show()
        findFilterView()?.show()
        findFilterContainer()?.show()
    }

    private fun hideFilterBar() {
        findSortTextView()?.hide()
        findFilterView()?.hide()
        findFilterContainer()?.hide()
    }

    /**
     * Hands the filters screen both the effect's filters and the filters captured from the first
     * view state. The result comes back through the callback in setUpFiltersHandler.
     */
    private fun openFilters(
        filtersModel: FiltersModel?,
        appliedFilters: FilterParameters?
    ) {
        filtersHandler.open(
            FiltersScreenArgs(
                filtersModel,
                searchTerm,
                currentFilters,
                appliedFilters,
                pageTypeLabel
            )
        )
    }

    /**
     * The header list is rebuilt in a fixed order: quick filters, then the promo banner. When both
     * models are null, the list is emptied and the headers disappear.
     */
    private fun showHeaders(quickFiltersModel: QuickFiltersModel?, promoBannerModel: PromoBannerModel?) {
        quickFiltersAdapter?.let { adapter ->
            val headers = ArrayList<HeaderItem>()
            if (quickFiltersModel != null) {
                headers.add(HeaderItem.QuickFilters(quickFiltersModel))
            }
            if (promoBannerModel != null) {
                headers.add(HeaderItem.PromoBanner(promoBannerModel))
            }
            adapter.setItems(headers)
        }
        quickFiltersAdapter?.notifyDataSetChanged()
    }

    /**
     * Every command that needs context goes through here. Page, filter parameters and sort default
     * to null unless the caller supplies them.
     */
    internal fun buildArgs(
        page: Int? = null,
        filterParameters: FilterParameters? = null,
        sortOption: List<SortItemModel>? = null
    ): LandingPageArgs {
        return LandingPageArgs(
            subcategoryExtra,
            landingPageViewArgs.deepLinkData(),
            searchTerm,
            filtersExtra,
            pagePath,
            uriExtra,
            filterParameters,
            page,
            previousScreen(),
            productCountOffset(page, productAdapter?.itemCount),
            sortOption,
            shareTypeExtra ?: landingPageViewArgs.deepLinkData()?.shareType(),
            sellerExtra ?: landingPageViewArgs.deepLinkData()?.seller()
        )
    }

    /**
     * Only pages above 0 use an offset. For example, page 2 with 40 products loaded gives 40,
     * while a null page or page 0 gives 0. The count comes from the products adapter only, not
     * from the headers.
     */
    private fun productCountOffset(page: Int?, productCount: Int?): Int {
        return if (page != null && page > 0) productCount.orZero() else 0
    }

    /**
     * The selected sort is set before show, so the dialog opens with it marked.
     */
    private fun showSortDialog(sortOption: SortItemModel) {
        sortingDialog.setSelectedSort(sortOption)
        sortingDialog.show(supportFragmentManager, "ProductsSortingDialogFragment")
    }

    companion object {
        /**
         * Grid span count. The span lookup derives the one-column size from it.
         */
        private const val PRODUCT_PAGER_SIZE = 2
        /**
         * EXTRA_CONTEXT and EXTRA_TITLE are private. The other keys are public.
         */
        private const val EXTRA_CONTEXT = "extra.context"
        const val EXTRA_SHARE_TYPE = "extra.shareType"
        const val EXTRA_SORT = "extra.sort"
        const val EXTRA_SELECTION_ID = "extra.selection.id"
        const val EXTRA_FILTERS = "extra.filters"
        const val EXTRA_FROM_SEARCH = "extra.from.search"
        const val EXTRA_URI = "extra.uri"
        private const val EXTRA_TITLE = "extra.title"
        const val EXTRA_INCOMING_SELLER = "extra.incoming_seller"
        const val EXTRA_TYPED_TERM = "extra.typed.term"
    }

    /**
     * One dialog instance is created on first use and reused for every sort request, and the same
     * instance supplies the sort selections bound in setupSortingDialog.
     */
    private val sortingDialog by lazy { ProductsSortingDialogFragment() }

    /**
     * Presenter effects that act outside view state: navigation, filter bar visibility, headers,
     * dialogs, scrolling and messages. Effects not listed here are ignored.
     */
    private fun handleCommand(command: LandingPageEffect) {
        when (command) {
            is LandingPageEffect.OpenHome -> {
                // NEW_TASK together with CLEAR_TOP opens home at the root, with the activities
                // above it cleared.
                startActivity(
                    screenRouter.home().intent(this).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                )
            }
            is LandingPageEffect.Close -> {
                // When configured, the main screen is started before this screen finishes, so
                // closing does not end on an empty back stack.
                if (landingPageViewArgs.shouldOpenMainOnClose()) {
                    startActivity(
                        screenRouter.main().intent(this)
                    )
                }
                finish()
            }
            is LandingPageEffect.OpenSearch -> {
                // Search opens with this page's filters, or an empty list when there are none,
                // along with its context and current term.
                startActivity(
                    screenRouter.search().intent(
                        this,
                        currentWorld(),
                        filtersExtra ?: emptyList<Filter>(),
                        contextExtra,
                        searchTerm
                    )
                )
            }
            is LandingPageEffect.FilterBarVisibility -> {
                if (command.isVisible()) {
                    showFilterBar()
                } else {
                    hideFilterBar()
                }
            }
            is LandingPageEffect.ShowHeaders -> {
                showHeaders(command.quickFilters(), command.promoBanner())
            }
            is LandingPageEffect.OpenFilters -> {
                openFilters(command.filters(), command.appliedFilters())
            }
            is LandingPageEffect.OpenSortDialog -> {
                showSortDialog(command.sortOption())
            }
            is LandingPageEffect.ScrollToTop -> {
                scrollListToTop()
            }
            is LandingPageEffect.ShowMessage -> {
                command.message()?.let { showToast(it) }
            }
            else -> Unit
        }
    }
}

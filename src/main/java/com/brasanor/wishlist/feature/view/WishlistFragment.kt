/*
 * Shows the wishlist screen: user actions become WishListCommand events that go to a presenter,
 * and the states and view commands it sends back are drawn or acted on. onViewCreated injects
 * dependencies, finds views, builds the action sheet, refresh, list and home button, wires the
 * error retry, then binds streams and sends the first commands. The adapter's item list, the
 * scroll listener and the isEmpty flag are shared between rendering, paging and reloads. Items are
 * only ever appended from state, so every reload or removal clears the list first through
 * resetList.
 */
package com.brasanor.wishlist.feature.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brasanor.component.error.ErrorComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.theme.model.Theme
import javax.inject.Inject
import mz.base.BaseFragment
import mz.dimension.DimensionAssigner
import mz.errorview.ConnectionEvent
import mz.price.PriceFormatter
import mz.productdetail.ProductDetailIntent
import mz.router.ScreenRouter
import mz.scroll.EndlessScrollListener
import mz.themecolor.ThemeColorResolver
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarIcon
import mz.toolbar.ToolbarMenuItem
import mz.toolbar.ToolbarStyle
import mz.viewextensions.bindEnabled
import mz.extensions.setVisibilityIf
import mz.viewhelper.ViewHelper
import mz.wishlist.R
import mz.wishlistadapter.ActionSheet
import mz.wishlistadapter.WishlistAdapter
import mz.wishlistanalytics.InputAnalytics
import mz.wishlistanalytics.OutputAnalytics
import mz.wishlistanalytics.Tracker
import mz.wishlistcommand.WishListCommand
import mz.wishlisthelper.WishListHelper
import mz.wishlistpresentation.ViewCommand
import mz.wishlistpresentation.WishlistItem
import mz.wishlistpresentation.WishlistPresenter
import mz.wishlistpresentation.WishlistState

class WishlistFragment : BaseFragment() {

  // UI Views
  private var errorComponent: ErrorComponent? = null
  private var recyclerView: RecyclerView? = null
  private var swipeRefresh: SwipeRefreshLayout? = null

  @Inject
  lateinit var presenter: WishlistPresenter

  @Inject
  lateinit var wishListHelper: WishListHelper

  @Inject
  lateinit var priceFormatter: PriceFormatter

  @Inject
  lateinit var productDetailIntent: ProductDetailIntent

  @Inject
  lateinit var dimensionAssigner: DimensionAssigner

  @Inject
  lateinit var router: ScreenRouter

  @Inject
  lateinit var tracker: Tracker

  @Inject
  lateinit var inputAnalytics: InputAnalytics

  @Inject
  lateinit var outputAnalytics: OutputAnalytics

  private lateinit var adapter: WishlistAdapter
  private lateinit var scrollListener: EndlessScrollListener
  /**
   * True when the last rendered state's message is null or empty; while true, the scroll listener
   * sends no NextPage.
   */
  private var isEmpty = false
  private var actionSheet: ActionSheet? = null

  // Output to Presenter
  private val commands = io.reactivex.subjects.PublishSubject.create<WishListCommand>()

  /**
   * Holds every subscription made here so onDestroyView can drop them all at once.
   */
  private val disposables = com.badoo.mvicore.binder.Binder()
  /**
   * Sends Home; used both for the first load and for every reload.
   */
  private val emptyAction = { commands.onNext(WishListCommand.Home) }

  override val layoutId = R.layout.fragment_wishlist

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Injection must come before any setup step, since they read the lateinit fields.
    mz.injection.Injector.inject(this)
    bindViews()

    // Must run before setupRecycler: the adapter takes the actionSheet value at construction and
    // would keep null otherwise.
    setupActionSheet()
    setupRefresh()
    setupRecycler()
    setupHomeButton()

    observeOutput()
    // Last, because it also sends the initial commands once every subscriber is in place.
    bindStreams()
  }

  override fun onDestroyView() {
    // The presenter is disposed before the binder's subscriptions are cleared.
    presenter.dispose()
    disposables.clear()
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    tracker.trackScreenView()
  }

  /**
   * Only called for states whose isReady is true, via observeState.
   */
  private fun renderState(state: WishlistState) {
    view?.let {
      it.findViewById<LinearLayout?>(R.id.empty_wishlist)?.setVisibilityIf { state.isEmpty }
    }
    recyclerView?.setVisibilityIf { !state.isEmpty }
    errorComponent?.setVisibilityIf { state.hasError }
    // Derived from the message, not from state.isEmpty, and read later by onLoadMore.
    isEmpty = state.message.isNullOrEmpty()

    swipeRefresh?.apply {
      bindEnabled { !state.isEmpty }
      isRefreshing = state.isRefreshing
    }

    // Items are added after what is already shown; e.g. 10 shown plus 5 in the state gives
    // notifyItemRangeInserted(10, 5).
    state.items?.let { appendItems(it) }
  }


  private fun dispatchInitialCommands() {
    commands.onNext(WishListCommand.ScreenLoad)
    commands.onNext(WishListCommand.ScreenView)
    // Order is ScreenLoad, ScreenView, then Home.
    emptyAction()
  }

  private fun buildToolbarOptions(addFavoriteOptions: Boolean) =
    if (addFavoriteOptions) {
      listOf(ToolbarMenuItem(resources.getString(R.string.action_how_it_works)) {
        commands.onNext(WishListCommand.HowItWorks)
      })
    } else {
      emptyList()
    }

  private fun openNavigationDestination() {
    val intent = router.navigationDestination().intentFor(requireContext())
    startActivity(intent)
  }

  // Directions functions
  private fun removeProduct(sku: String) {
    // The list is cleared first so the items the presenter sends next are not appended after stale
    // rows.
    resetList()
    commands.onNext(WishListCommand.RemoveProduct(sku))
  }

  private fun resetList() {
    adapter.items?.clear()
    // The scroll listener's state is reset together with the items it pages over.
    scrollListener.resetState()
    adapter.notifyDataSetChanged()
  }

  private fun reloadWishlist() {
    resetList()
    emptyAction()
  }

  private fun appendItems(data: List<WishlistItem>) {
    val curSize = adapter.items?.size ?: 0
    adapter.items?.addAll(data)
    adapter.notifyItemRangeInserted(curSize, data.size)
  }

  // Setup functions
  private fun setupActionSheet() {
    // Stays null when there is no fragmentManager; choosing an item in the sheet removes that
    // item's sku.
    actionSheet = fragmentManager?.let { fm ->
      ActionSheet(fm) { removeProduct(it.item.sku) }
    }
  }

  private fun createScrollListener(layoutManager: LinearLayoutManager) =
    object : EndlessScrollListener(layoutManager) {
      // page and totalItemsCount are ignored; only a NextPage command is sent.
      override fun onLoadMore(page: Int, totalItemsCount: Int) {
        if (!isEmpty) {
          commands.onNext(WishListCommand.NextPage)
        }
      }
    }

  private fun setupRecycler() {
    val ctx = context
    val layoutManager = LinearLayoutManager(ctx)
    scrollListener = createScrollListener(layoutManager)

    adapter = WishlistAdapter(
      context = ctx,
      actionSheet = actionSheet,
      commands = commands,
      priceFormatter = priceFormatter,
      dimensionAssigner = dimensionAssigner,
      wishListHelper = wishListHelper,
    )

    recyclerView?.adapter = adapter
    recyclerView?.layoutManager = layoutManager
    recyclerView?.addOnScrollListener(scrollListener)

    // Starts from an empty list even if the adapter was built with items.
    resetList()
  }

  private fun setupHomeButton() {
    view?.findViewById<Button>(R.id.button_home)?.let {
      // Clicking the button switches the bottom navigation to the home tab.
      it.setOnClickListener(::selectHomeTab)
      ViewHelper.applyThemeColors(
        it, object : ThemeColorResolver.Slots() {
          override fun disabledColor(theme: Theme) = theme.grayscaleSlot2

          override fun normalColor(theme: Theme) = theme.baseSlot1

          override fun selectedColor(theme: Theme) = theme.baseSlot1

        }
      )
    }
  }

  private fun setupRefresh() {
    swipeRefresh?.apply {
      setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.base_slot_1))
      // A pull clears the list and sends Home, like the error retry does.
      setOnRefreshListener { reloadWishlist() }
      isEnabled = true
    }
  }

  /**
   * Runs only when the presenter sends ViewCommand.SetupToolbar; the flag adds the how-it-works
   * menu item.
   */
  private fun setupToolbar(setupFavoriteOptions: Boolean) {
    view?.findViewById<MlToolbarView>(R.id.toolbar)?.configure(
      ToolbarConfig(
        title = resources.getString(R.string.title_activity_wishlist),
        icon = ToolbarIcon.HIDDEN,
        role = toolbarRole(),
        options = buildToolbarOptions(setupFavoriteOptions),
      )
    )
  }


  private fun bindViews() {
    errorComponent = view?.findViewById(R.id.connection_error_view)
    recyclerView = view?.findViewById(R.id.recycler_wishlist)
    swipeRefresh = view?.findViewById(R.id.swipe_refresh)
  }

  // Streams binding
  private fun bindStreams() {
    // Every command goes both to the presenter and to input analytics.
    disposables.bind(commands to presenter)
    disposables.bind(commands to inputAnalytics)

    disposables.bind(presenter to observeState())
    // View commands are handled on screen and also passed to output analytics.
    disposables.bind(presenter.viewCommands() to observeCommands())
    disposables.bind(presenter.viewCommands() to outputAnalytics)

    dispatchInitialCommands()
  }

  /**
   * Inside WishListActivity the toolbar uses the child style, in any other host the parent style.
   */
  private fun toolbarRole() =
    if (activity is WishListActivity) ToolbarStyle.CHILD else ToolbarStyle.PARENT

  private fun selectHomeTab(view: View) {
    (view.rootView.findViewWithTag<BottomNavigationView?>("bottom_navigation"))?.let {
      it.selectedItemId = R.id.tab_home
    }
  }

  // Outputs
  private fun observeOutput() {
    errorComponent?.let {
      // Only TryAgain events pass the filter, so the cast cannot fail; each one reloads the list.
      disposables.bind(
        it.output
          .filter { evt -> evt is ConnectionEvent.TryAgain }
          .map { evt -> evt as ConnectionEvent.TryAgain } to io.reactivex.functions.Consumer<ConnectionEvent.TryAgain> { reloadWishlist() }
      )
    }
  }

  /**
   * Opens product detail for a sku, opens the router's navigation destination, or configures the
   * toolbar.
   */
  private fun observeCommands() = io.reactivex.functions.Consumer<ViewCommand> { command ->
    when (command) {
      is ViewCommand.OpenProductDetail -> startActivity(
        productDetailIntent.createIntent(requireContext(), command.sku)
      )
      is ViewCommand.OpenNavigation -> openNavigationDestination()
      is ViewCommand.SetupToolbar -> setupToolbar(command.showFavoriteOptions)
    }
  }

  /**
   * States without isReady are dropped and leave the screen unchanged.
   */
  private fun observeState() = io.reactivex.functions.Consumer<WishlistState> { state ->
    if (state.isReady) {
      renderState(state)
    }
  }
}

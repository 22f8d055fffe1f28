/*
 * Runs the home screen: a bottom navigation whose five tab fragments, presenter, router and
 * navigation controller are wired together in onCreate after AndroidInjection.inject. Startup
 * attaches the presenter and router, paints the message-center and favorite-tab decorations, runs
 * the HomeEvents setup steps, and then, after a one-second delay, routes to the destination
 * carried by the launching intent. A guest user sent to orders is routed to login with
 * startActivityForResult. onActivityResult stores the returned LoginSource, and onPostResume
 * replays it through handleLoginSource. The basket-count subscription lives in a
 * CompositeDisposable that onStop clears together with pending handler callbacks, and onResume
 * subscribes again.
 */
package com.brasanor.mlapp.home.ui

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.snackbar.Snackbar
import com.brasanor.foundation.component.coachmark.CoachMarkComponent
import com.brasanor.mlapp.bean.ApplicationUser
import com.brasanor.mlapp.base.legacy.ui.widget.BottomNavigationViewIndicator
import com.brasanor.mlapp.base.legacy.ui.widget.ListenableBottomNavigationView
import com.brasanor.mlapp.orders.detail.OrderDetailActivity
import com.brasanor.theme.model.Theme
import com.brasanor.updater.WarningApp
import com.brasanor.wishlist.feature.view.WishlistFragment

import java.util.UUID

import mz.homescreen.R
import mz.pushorder.PushOrder
import mz.landing.InAppUpdateManager
import mz.landing.LandingFragment
import mz.toolbar.BackNavigationListener
import app.toolbar.BasketClickListener
import mz.toolbar.BasketCountMetaData
import app.toolbar.BasketMetaDataSource
import mz.toolbar.SearchClickListener
import mz.login.LoginOrigin
import mz.login.LoginSource
import mz.base.BaseActivity
import mz.base.BaseFragment
import mz.navigation.FragmentHost
import mz.navigation.NavigationControllerApp
import mz.navigation.NavigationControllerOwner
import mz.navigation.NavigationScreen
import mz.push.MobileApiPushValidation
import mz.push.PushSubscription
import mz.basket.createBasketFragment
import mz.warning.WarningDialog
import mz.token.TokenStorage
import mz.home.HomeEvents
import mz.home.HomeNavigator
import mz.home.HomePresenter
import mz.home.HomeView
import mz.logout.LogoutManager
import mz.touch.TouchEventHandler
import mz.session.UserSession
import mz.session.SessionManager
import mz.router.ScreenRouter
import mz.config.AppConfigRepository
import mz.config.Tracker
import mz.router.MenuFragment
import mz.router.NavigationRouter
import mz.basketcount.BasketCountManager
import mz.bankslip.BankslipSaver
import mz.navigator.Destination
import mz.catalog.CatalogFragment
import mz.snackbar.SnackbarHelper
import mz.flags.ResultFlags
import mz.bottomnav.BottomNavConfig
import mz.bundles.orEmpty
import mz.booleans.toBoolean
import mz.logging.LogUtil

class HomeActivity : BaseActivity(R.layout.activity_home_bottom),
    HomeView,
    NavigationControllerOwner,
    FragmentHost,
    BackNavigationListener,
    SearchClickListener,
    BasketClickListener,
    BasketMetaDataSource,
    LogoutManager.Callback,
    TouchEventHandler {

    lateinit var homePresenter: HomePresenter

    lateinit var userSession: UserSession

    lateinit var userManager: SessionManager

    lateinit var tokenStorage: TokenStorage

    lateinit var screenRouter: ScreenRouter

    lateinit var pushSubscription: PushSubscription

    lateinit var appConfigRepository: AppConfigRepository

    lateinit var appConfig: Tracker

    lateinit var navigationRouter: NavigationRouter

    lateinit var homeNavigator: HomeNavigator

    @get:JvmName("navigationController")
    lateinit var navigationControllerApp: NavigationControllerApp

    lateinit var basketCountManager: BasketCountManager

    lateinit var mobileApiPushValidation: MobileApiPushValidation

    lateinit var dueDateNotifierManager: BankslipSaver

    /**
     * Assigned only by showWarning, so onDestroy checks isInitialized before dismissing.
     */
    private lateinit var warningDialog: WarningDialog

    /**
     * lazy reads the launching intent once and caches it, so a later setIntent is not seen here or
     * by isRestarted.
     */
    override val extras: Bundle? by lazy {
        intent?.extras
    }

    /**
     * Is false when the extra or the intent is absent. When it is true, onCreate skips
     * checkPushState.
     */
    override val pushUnsubscribe: Boolean by lazy {
        intent?.getBooleanExtra("push.unsubscribe", false) ?: false
    }

    override fun createBottomNavConfig(): BottomNavConfig {
        return BottomNavConfig()
    }

    /**
     * Recomputed on every read. A null current user gives false, because null never equals GUEST.
     */
    private val isGuestUser: Boolean
        get() = userManager.currentUser()?.status == ApplicationUser.Status.GUEST

    /**
     * Is non-null only when both extras are non-blank. For example, order.id "A1" with an empty
     * package id yields null.
     */
    val pushOrder: PushOrder? by lazy {
        val orderId = intent?.getStringExtra("order.id")
        val packageId = intent?.getStringExtra("order.package.id")
        if (!orderId.isNullOrBlank() && !packageId.isNullOrBlank()) {
            PushOrder(
                orderId = orderId,
                packageId = packageId
            )
        } else null
    }

    /**
     * The safe cast turns a missing or non-Destination extra into null, and that null is then
     * passed to navigateTo by navigateToInitialTab.
     */
    val launchDestination: Destination? by lazy {
        intent?.getSerializableExtra("redirection.launchIntent") as? Destination
    }

    private val worldSource: String? by lazy {
        intent?.getStringExtra("extra.world.source")
    }

    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * null means nothing has been recorded yet, and isRestarted then falls back to validating the
     * extras.
     */
    private var activityRestarted: Boolean? = null
    /**
     * Bound to the main looper. onStop removes every callback, so the delayed initial navigation
     * is dropped if the activity stops within the first second.
     */
    private val mainHandler = Handler(Looper.getMainLooper())


    /**
     * Builds all five fragments on each call and returns the one at position. Index 2 is the
     * wishlist, 3 the basket and 4 the menu, which matches the tab constants below. Any position
     * outside 0..4 throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment {
        return listOf<BaseFragment>(
            LandingFragment(),
            CatalogFragment.create(),
            WishlistFragment(),
            createBasketFragment(),
            MenuFragment.newInstance()
        )[position]
    }

    /**
     * Set together with redirectPending in onActivityResult and consumed once in onPostResume.
     */
    private var pendingRedirect: LoginSource? = null

    private var redirectPending: Boolean? = null

    /**
     * Requires three things at once: a request code of 963 or 741 (741 is what startLogin uses),
     * RESULT_OK, and a result Intent carrying extra.redirect.
     */
    private fun isLoginRedirect(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        val requestResult = requestCode == 963 ||
                requestCode == 741
        val validated = requestResult && resultCode == RESULT_OK
        val hasRedirect = data?.hasExtra("extra.redirect").toBoolean()
        return validated && hasRedirect
    }

    private val containerId = R.id.container_bottom_nav

    override fun getContainerId(): Int = containerId

    /**
     * Injection runs before super.onCreate, so the lateinit fields are set before base-class setup
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The saved bundle always carries ACTIVITY_RESTARTED as true (see onSaveInstanceState), so
        // a recreated activity records true here; null stays only on a fresh launch, where
        // isRestarted falls back to push validation of the extras.
        savedInstanceState?.let { setRestarted(it.getBoolean(ACTIVITY_RESTARTED)) }
        // Receives savedInstanceState so the controller can read back what its own
        // onSaveInstanceState wrote into the bundle.
        navigationControllerApp.setup(
            this,
            NavigationScreen.HOME,
            savedInstanceState,
            findViewById<ListenableBottomNavigationView>(R.id.bottom_navigation_view),
            this
        )
        homePresenter.attachView(this)
        navigationRouter.attach(this)
        refreshBadges()
        // The order is start, prepare, presenter onViewCreated, an optional push-state check and
        // then finishSetup. The push-state check is skipped when the intent asked to unsubscribe.
        HomeEvents.run {
            start()
            prepare()
            homePresenter.onViewCreated()
            if (!pushUnsubscribe) {
                checkPushState()
            }
            finishSetup()
        }
        // Delays the launch routing by one second. onStop cancels it through
        // removeCallbacksAndMessages.
        mainHandler.postDelayed({
            navigateToInitialTab()
        }, 1000L)
        sendWorldSource()
        // The registered callback shows the restart snackbar. onDestroy unregisters it.
        InAppUpdateManager.register(this) {
            showUpdateSnackbar()
        }
    }

    /**
     * The stored redirect runs only once the activity has resumed. Clearing the flag before
     * handling makes each login result replay exactly once.
     */
    override fun onPostResume() {
        if (true == redirectPending) {
            redirectPending = false
            pendingRedirect?.let { handleLoginSource(it) }
        }
        super.onPostResume()
    }

    /**
     * Does nothing when the intent had no world source extra.
     */
    private fun sendWorldSource() {
        worldSource?.let {
            homePresenter.trackWorldSource(it)
        }
    }

    /**
     * Re-attaches the router, which onCreate also does, and resubscribes to the basket count
     * because onStop cleared the disposables. It also checks for an in-app update on every resume.
     */
    override fun onResume() {
        super.onResume()
        navigationRouter.attach(this)
        HomeEvents.apply {
            refresh()
            resume()
        }
        observeBasketCount()
        InAppUpdateManager.checkUpdate()
    }


    override fun getNavigationControllerApp(): NavigationControllerApp = navigationControllerApp

    /**
     * handleTouchEvent sees every event first. The value returned is always super's dispatch
     * result.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        handleTouchEvent(event).run {
            return super.dispatchTouchEvent(event)
        }
    }

    override fun onDestroy() {
        homePresenter.detachView()
        if (::warningDialog.isInitialized) {
            warningDialog.dismiss()
        }
        InAppUpdateManager.unregister()
        super.onDestroy()
    }

    /**
     * Clearing here, rather than in onDestroy, stops badge updates and the delayed navigation
     * while the screen is not visible.
     */
    override fun onStop() {
        disposables.clear()
        mainHandler.removeCallbacksAndMessages(null)
        super.onStop()
    }

    override fun getMenuIndex(): Int = TAB_NEW_SEARCH_INDEX

    override fun onSearchClicked() {
        startActivity(
            screenRouter.subcategoryNavigator().subcategoryIntent(this)
        )
    }

    /**
     * Only records an analytics event, with the category "Menu superior", the name "Sacola" and an
     * empty third argument.
     */
    override fun onCartClicked() {

        homePresenter.trackEvent(
            "Menu superior",
            CART_ANALYTICS_NAME,
            ""
        )
    }

    /**
     * Each count from basketCount is wrapped as an Int in BasketCountMetaData.
     */
    override fun observeBasketMetaData(): io.reactivex.Observable<BasketCountMetaData> = basketCountManager.basketCount()
        .map {
            BasketCountMetaData(it.toInt())
        }

    /**
     * Work is subscribed on the io scheduler, but results are delivered on the main thread because
     * updateBasketBadge changes views. Errors are only logged. refresh is called after the
     * subscription is already in place.
     */
    private fun observeBasketCount() {
        disposables.add(
            basketCountManager.basketCount()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        updateBasketBadge(it.toInt())
                    },
                    {
                        LogUtil.e(it)
                    }
                )
        )
        basketCountManager.refresh()
    }

    /**
     * Unsubscribes push, clears stored tokens, logs out with the restart intent, and then resets
     * the bankslip saver, in that order.
     */
    override fun clearSession() {
        pushSubscription.unsubscribe()
        tokenStorage.clear()
        userSession.logout(screenRouter.sessionNavigator().restartIntent(this))
        dueDateNotifierManager.reset()
    }

    /**
     * when takes the first matching branch. The email-update branch always tracks the result and
     * adds an answer only for RESULT_OK or RESULT_CANCELED. super.onActivityResult runs in every
     * case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == REQUEST_EMAIL_UPDATE -> {
                homePresenter.trackUpdateResult(trackingScreen())
                if (resultCode == RESULT_OK) {
                    homePresenter.trackUpdateAnswer(trackingScreen(), "atualizar")
                }
                if (resultCode == RESULT_CANCELED) {
                    homePresenter.trackUpdateAnswer(trackingScreen(), "não")
                }
            }
            requestCode == 9999 -> ResultFlags.updateReturned(true)
            isLoginRedirect(requestCode, resultCode, data) -> {
                pendingRedirect = data?.getSerializableExtra("extra.redirect") as? LoginSource
                redirectPending = true
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides the coach mark first. The default back behaviour runs only when the navigation
     * controller did not consume the press.
     */
    override fun onBackPressed() {
        findViewById<CoachMarkComponent>(R.id.coach_mark_home)?.hide()
        if (!navigationControllerApp.handleBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * Does nothing when the config flag is off. Because removeAllViews runs first, calls from both
     * refreshBadges and applyTheme leave exactly one icon in the wishlist item.
     */
    private fun setupFavoriteTab() {
        if (appConfig.isFavoriteTabEnabled()) {
            val bottomNavigationView =
                findViewById<ListenableBottomNavigationView>(R.id.bottom_navigation_view)
            val bottomNavigationMenuView =
                bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
            val bottomNavigationItemView =
                bottomNavigationMenuView.getChildAt(TAB_WISHLIST_INDEX) as BottomNavigationItemView
            bottomNavigationItemView.removeAllViews()
            val imageView = ImageView(this).apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setImageResource(R.drawable.ic_tab_favorite_black_gradient)
            }
            // Keeps the icon clear of the selection indicator once the view is laid out
            imageView.post {
                with(
                    findViewById<BottomNavigationViewIndicator>(R.id.bottom_navigation_view_indicator).height
                ) {
                    FrameLayout.LayoutParams(imageView.layoutParams).apply {
                        // For example, an indicator 6 px tall with a top margin of 0 gives a top
                        // margin of 6. A margin already larger than the height is kept.
                        topMargin = Math.max(topMargin, this@with)
                        bottomMargin = Math.max(bottomMargin, this@with)
                        imageView.layoutParams = this
                    }
                }
            }
            bottomNavigationItemView.addView(imageView)
        }
    }

    /**
     * The favorite icon is rebuilt before the base class applies the new theme.
     */
    override fun applyTheme(theme: Theme) {
        refreshFavoriteTab()
        super.applyTheme(theme)
    }

    private fun refreshFavoriteTab() {
        setupFavoriteTab()
    }

    private fun updateBasketBadge(counter: Int) {
        updateTabBadge(TAB_NEW_ORDER_INDEX, counter)
    }

    /**
     * For example, a counter of 3 on an item with two children inflates a badge showing "3". A
     * counter of 0 on an item with three children removes the badge. Any other child count leaves
     * the item unchanged.
     */
    private fun updateTabBadge(position: Int, counter: Int) {
        val bottomNavigationView =
            findViewById<ListenableBottomNavigationView>(R.id.bottom_navigation_view)
        val bottomNavigationMenuView =
            bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
        val bottomNavigationItemView =
            bottomNavigationMenuView.getChildAt(position) as BottomNavigationItemView
        // The badge, when present, is the item's third child
        if (counter > 0) {
            // A badge already present is reused, and only its text is updated.
            val itemView = if (bottomNavigationItemView.childCount == MAX_BOTTOM_NAV_ITEM_SIZE) {
                bottomNavigationItemView.getChildAt(SHOPPING_BAG_ITEM_INDEX)
            } else if (bottomNavigationItemView.childCount == MIN_BOTTOM_NAV_ITEM_SIZE) {
                LayoutInflater.from(this).inflate(
                    R.layout.bottom_navigation_badge,
                    bottomNavigationMenuView,
                    false
                ).also {
                    val menuCounter = it.findViewById<TextView>(R.id.menu_counter)
                    // The basket tab gets the green circle and every other tab the blue one.
                    menuCounter.background = getBadgeBackground(position)
                    bottomNavigationItemView.addView(it)
                }
            } else null
            itemView?.run {
                findViewById<TextView>(R.id.menu_counter).text =
                    counter.toString()
            }
        } else {
            if (bottomNavigationItemView.childCount == MAX_BOTTOM_NAV_ITEM_SIZE) {
                bottomNavigationItemView.removeViewAt(SHOPPING_BAG_ITEM_INDEX)
            }
        }
    }

    /**
     * ORDERS goes through the push-order logic. Every other value, including null, goes straight
     * to the router.
     */
    private fun navigateToInitialTab() = if (launchDestination == Destination.ORDERS) {
        handlePushOrder(pushOrder)
    } else {
        navigationRouter.navigateTo(launchDestination)
    }

    private fun getBadgeBackground(position: Int) = when (position) {
        TAB_NEW_ORDER_INDEX -> ContextCompat.getDrawable(this, R.drawable.green_circle_drawable)
        else -> ContextCompat.getDrawable(this, R.drawable.blue_circle_drawable)
    }

    /**
     * A guest is always sent to login first, with ORDER_DETAIL as the origin when both ids are
     * present and ORDERS otherwise. A signed-in user opens the order detail when both ids are
     * present, or the orders tab otherwise. For example, a non-guest with a null order lands on
     * ORDERS.
     */
    private fun handlePushOrder(order: PushOrder?) {
        val isToOrderDetail = !order?.orderId.isNullOrEmpty() && !order?.packageId.isNullOrEmpty()
        val origin = isToOrderDetail.toOrderOrigin()
        when {
            isGuestUser -> startLogin(origin)
            isToOrderDetail -> openPushOrderDetail(order)
            else -> navigationRouter.navigateTo(Destination.ORDERS)
        }
    }

    private fun Boolean.toOrderOrigin(): LoginOrigin = if (this) LoginOrigin.ORDER_DETAIL else LoginOrigin.ORDERS

    /**
     * Uses request code 741, which is one of the two codes isLoginRedirect accepts on return.
     */
    private fun startLogin(origin: LoginOrigin) {
        startActivityForResult(
            screenRouter.loginNavigator().loginIntent(
                this,
                LoginSource(origin)
            ), 741
        )
    }

    /**
     * Repeats the null checks so the non-null ids can be passed to createIntent.
     */
    private fun openPushOrderDetail(order: PushOrder?) {
        val orderId = order?.orderId
        val packageId = order?.packageId
        if (orderId != null && packageId != null) {
            navigationRouter.startActivity(
                OrderDetailActivity.createIntent(this, orderId, packageId)
            )
        }
    }

    /**
     * Maps the origin returned by login to its screen. ORDER_DETAIL reruns handlePushOrder only
     * when the intent carried a push order. An origin that matches no branch does nothing.
     */
    private fun handleLoginSource(loginSource: LoginSource) {

        when {
            loginSource.origin == LoginOrigin.ORDER_DETAIL && null != pushOrder -> handlePushOrder(pushOrder)
            loginSource.origin == LoginOrigin.ORDER_DETAIL -> navigationRouter.navigateTo(Destination.ORDERS)
            loginSource.origin == LoginOrigin.ORDERS -> navigationRouter.navigateTo(Destination.ORDERS)
            loginSource.origin == LoginOrigin.RECOMMENDATION_LOST_IN_BASKET -> {
                // Each call generates a new random session id for the cart screen.
                val intent = screenRouter.myCartNavigator().cartIntent(
                    activity = this,
                    sessionId = UUID.randomUUID().toString(),
                    skuId = loginSource.skuId,
                    skuName = loginSource.skuName,
                    salesChannel = userManager.salesChannel()
                )
                navigationRouter.startActivity(intent)
            }
            loginSource.origin == LoginOrigin.ACCOUNT_NOTIFICATIONS -> {
                navigationRouter.navigateTo(Destination.NOTIFICATIONS)
            }
        }
    }

    override fun getActivity() = this

    override fun getCoachMark(): CoachMarkComponent = findViewById(R.id.coach_mark_home)

    override fun getHostFragmentManager(): FragmentManager = supportFragmentManager

    override fun openWorld(worldSource: String) {
        navigationRouter.navigateToWorld(worldSource)
    }

    /**
     * The snackbar stays until acted on. Its action tracks the restart before completing the
     * update.
     */
    internal fun showUpdateSnackbar() {
        SnackbarHelper.showAction(findViewById<ConstraintLayout>(R.id.bottom_nav_layout),
            R.string.restart_to_update,
            R.string.action_restart,
            Snackbar.LENGTH_INDEFINITE) {
            homePresenter.trackRestartToUpdate(trackingScreen())
            InAppUpdateManager.completeUpdate()
        }
    }

    /**
     * Always writes true. On recreation, onCreate reads this flag back through setRestarted.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        navigationControllerApp.onSaveInstanceState(outState)
        outState.putBoolean(ACTIVITY_RESTARTED, true)
    }

    fun setRestarted(value: Boolean?) {
        activityRestarted = value
    }

    /**
     * Returns the recorded restart flag when one exists. Otherwise it returns the push validation
     * of the intent extras.
     */
    override fun isRestarted(): Boolean? {
        return activityRestarted ?: mobileApiPushValidation.isValid(extras.orEmpty())
    }

    override fun onBackPressedCompat() {
        onBackPressed()
    }

    /**
     * This and the observe methods below simply expose the matching HomeEvents streams.
     */
    override fun observeWarnings(): io.reactivex.Observable<Unit> = HomeEvents.warnings()

    internal fun showWarning(warningApp: WarningApp?) {
       warningApp?.let {
           warningDialog = WarningDialog(this, it)
           warningDialog.show()
       }
    }

    override fun observeLoginEvents(): io.reactivex.Observable<Unit> = HomeEvents.loginEvents()

    override fun observeHomeEvents(): io.reactivex.Observable<Unit> = HomeEvents.homeEvents()

    override fun observeCartUpdates(): io.reactivex.Observable<Unit> = HomeEvents.cartUpdates()

    override fun observeScreenEvents(): io.reactivex.Observable<Unit> = HomeEvents.screenEvents()

    override fun observeNotifications(): io.reactivex.Observable<Unit> = HomeEvents.notifications()

    /**
     * The returned function observes on the main thread and subscribes with an
     * ActivityStartConsumer bound to this activity. The Disposable goes back to the caller and is
     * not added to disposables, so onStop does not clear it.
     */
    override fun createBasketCountTransformer(): io.reactivex.functions.Function<io.reactivex.Observable<BottomNavConfig>, io.reactivex.disposables.Disposable> =
        object : io.reactivex.functions.Function<io.reactivex.Observable<BottomNavConfig>, io.reactivex.disposables.Disposable> {
            override fun apply(observable: io.reactivex.Observable<BottomNavConfig>): io.reactivex.disposables.Disposable {
                return observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ActivityStartConsumer(this@HomeActivity), ErrorConsumer(), EmptyAction())
            }
        }

    /**
     * Paints the message-center badge and then rebuilds the favorite tab. It is called once from
     * onCreate.
     */
    private fun refreshBadges() {
        refreshMessageCenterBadge().also {
            refreshFavoriteTab()
        }
    }

    /**
     * Shows the MessageCenter inbox unread count on tab 4. A count of 0 removes the badge.
     */
    internal fun refreshMessageCenterBadge() {
        updateTabBadge(TAB_MESSAGE_CENTER_INDEX, com.urbanairship.messagecenter.MessageCenter.shared().inbox.unreadCount)
    }


    /**
     * MIN_BOTTOM_NAV_ITEM_SIZE and MAX_BOTTOM_NAV_ITEM_SIZE are a tab item's child counts without
     * and with a badge. The TAB_ constants are positions in the createFragment list.
     */
    companion object {
        private const val SHOPPING_BAG_ITEM_INDEX = 2
        private const val MIN_BOTTOM_NAV_ITEM_SIZE = 2
        private const val MAX_BOTTOM_NAV_ITEM_SIZE = 3
        private const val TAB_NEW_ORDER_INDEX = 3
        private const val TAB_MESSAGE_CENTER_INDEX = 4
        private const val TAB_WISHLIST_INDEX = 2
        private const val TAB_NEW_SEARCH_INDEX = 5
        private const val CART_ANALYTICS_NAME = "Sacola"
        private const val REQUEST_EMAIL_UPDATE = 17362
        private const val ACTIVITY_RESTARTED = "activity_restarted"
    }
}

/*
 * Hosts one world screen inside tabbed navigation. onCreate injects the dependencies, then passes
 * the bottom navigation view and the saved state to the navigation controller. The controller
 * calls createFragment to fill the world_navigation_content container. Back presses go to the
 * controller first. The activity also supplies basket counts as a stream and reacts to search and
 * basket clicks.
 */
package com.brasanor.mlapp.home.ui

import android.os.Bundle
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.brasanor.foundation.component.coachmark.CoachMarkComponent
import javax.inject.Inject
import mz.a9.BasketCountManager
import mz.bf0.R
import io.reactivex.Observable
import mz.cg0.WorldFragment
import mz.toolbar.BackNavigationListener
import app.toolbar.BasketClickListener
import mz.ec.BasketMetaData
import app.toolbar.BasketMetaDataSource
import mz.toolbar.SearchClickListener
import mz.kj.CoachMarkHost
import mz.base.BaseActivity
import mz.mo0.NavigationController
import mz.mo0.NavigationHost
import mz.mo0.NavigationListener
import mz.components.StateType
import mz.rw0.SafeActivityStarter
import mz.tf0.NavigationRouter
import mz.router.ScreenRouter
import mz.tracking.TrackerManager
import mz.zs0.SubcategoryNavigator

class WorldNavigationActivity : BaseActivity(R.layout.activity_world_navigation),
    NavigationHost, NavigationListener, BackNavigationListener,
    BasketClickListener,
    SearchClickListener, BasketMetaDataSource, SafeActivityStarter.Listener, CoachMarkHost {

    @Inject
    lateinit var trackerManager: TrackerManager

    @Inject
    lateinit var navigationRouter: NavigationRouter

    @Inject
    lateinit var navigationControllerApp: NavigationController

    @Inject
    lateinit var basketCountManager: BasketCountManager

    @Inject
    lateinit var screenRouter: ScreenRouter
    /**
     * Read lazily from the launching intent; if the extra is missing, an empty string is passed to
     * every WorldFragment.
     */
    private val worldSource: String by lazy { intent?.getStringExtra("extra.world.source") ?: "" }
    override val tabIndex: Int = 1
    /**
     * Looked up on first access rather than at construction, when there is no view hierarchy yet.
     */
    override val coachMark: CoachMarkComponent by lazy<CoachMarkComponent> {
        findViewById(R.id.coach_mark_home)
    }

    /**
     * Each emission of totalBasketQuantity is wrapped in a BasketMetaData carrying that count.
     */
    override fun basketMetaData(): Observable<BasketMetaData> =
        basketCountManager.totalBasketQuantity.map { count ->
            BasketMetaData(count)
        }

    override fun provideFragmentManager(): FragmentManager = supportFragmentManager

    override fun provideActivity(): AppCompatActivity = this

    override fun containerId(): Int = R.id.world_navigation_content

    override fun navigationController(): NavigationController = navigationControllerApp

    /**
     * The index is ignored: every call builds a new WorldFragment for the same worldSource with
     * the flag set to true.
     */
    override fun createFragment(index: Int): Fragment =
        WorldFragment.newInstance(worldSource, true)

    /**
     * Only sends a tracking event; no navigation happens here.
     */
    override fun onBasketClick() {
        trackerManager.trackEvent(
            "Menu superior",
            "Sacola",
            ""
        )
    }

    override fun onBackClick() {
        onBackPressed()
    }

    /**
     * The coach mark is hidden first. The controller then gets the first chance to consume the
     * press, and the default back behaviour runs only when it returns false.
     */
    override fun onBackPressed() {
        coachMark.hide()
        if (!navigationControllerApp.onBackPressed()) {
            super.onBackPressed()
        }
    }

    /**
     * The listener registration repeats the one in onCreate so it is renewed on each resume, and
     * the basket count is checked on every return to the screen.
     */
    override fun onResume() {
        super.onResume()
        navigationRouter.registerSafeStartActivityFromAnotherTaskListener(this)
        basketCountManager.checkAndReset()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit fields are set before anything
        // reads them; reading an unset lateinit throws.
        dagger.android.AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // The saved state is passed in so the controller can restore its tabs after recreation.
        navigationControllerApp.handleCreateForTabs(
            this,
            StateType.HOME,
            savedInstanceState,
            findViewById<BottomNavigationView>(R.id.bottom_navigation_view),
            this
        )


        navigationRouter.registerSafeStartActivityFromAnotherTaskListener(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The controller's state goes into outState before the superclass saves the rest.
        navigationControllerApp.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onSearchClick() {
        // Opens the search route by building an intent through SubcategoryNavigator.
        startActivity(
            SubcategoryNavigator.getIntent(
                screenRouter.searchRoute(),
                this
            )
        )
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // handleTouchEvent sees every touch before normal dispatch, and the result of super is
        // returned unchanged.
        handleTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

}

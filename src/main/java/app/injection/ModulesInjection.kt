/*
 * Registers with AppInjector one block per screen class; the block sets that screen's fields.
 */
package app.injection

import app.presenter.SeeMorePresenter
import com.brasanor.landingfilters.seemore.view.SeeMoreActivity
import com.brasanor.wishlist.feature.view.OnBoardWebViewActivity
import mz.config.Tracker
import mz.injection.AppInjector

// Fills the @Inject members of the newer modules' screens, as
// their generated MembersInjectors would (annotation processing is off); MLApplication calls register().
object ModulesInjection {

    @JvmStatic
    fun register() {
        // Each block gets the screen instance and builds new collaborators every time it runs.
        AppInjector.register(SeeMoreActivity::class.java) { it.presenter = SeeMorePresenter() }
        AppInjector.register(OnBoardWebViewActivity::class.java) { it.appConfiguration = Tracker() }
        // The landing page's filters
        AppInjector.register(com.brasanor.landingfilters.filters.view.LandingFiltersActivity::class.java) { a ->
            val trackerManager = mz.tracking.TrackerManager()
            // One TrackerManager serves both the filters tracker and the output analytics of the
            // same screen.
            a.presenter = mz.filterpresentation.FiltersPresenter()
            a.uiEventTransformer = mz.filtertransformer.UiEventTransformer()
            a.categoryFilterActionTransformer = mz.filtertransformer.CategoryFilterActionTransformer()
            a.chipGroupActionTransformer = mz.filtertransformer.ChipGroupActionTransformer()
            a.filtersViewModelTransformer = mz.filtertransformer.FiltersViewModelTransformer()
            a.tracker = mz.filteranalytics.FiltersTracker(trackerManager)
            a.viewEventBus = mz.router.ScreenRouter()
            a.outputAnalytics = mz.filteranalytics.OutputAnalytics(trackerManager)
        }
    }
}

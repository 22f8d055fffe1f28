/*
 * attachView must come before onViewCreated, which does nothing while there is no view. The
 * subscriptions made there last until detachView clears them and drops the view. Screens asked for
 * through HomeEvents are subscribed by the view's own transformer. Login events lead to a logout
 * only when the view also implements the logout callback. The track methods pass fixed category,
 * action and label strings to the tracker.
 */
package mz.home

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mz.logout.LogoutManager
import mz.tracking.TrackerManager

// The newer home's presenter: opens the screens the app
// asks the home to open, ends the session when it ended elsewhere, and sends the home's analytics.
class HomePresenter @Inject constructor(private val tracker: TrackerManager) {

    /**
     * Null before attach and after detach.
     */
    private var view: HomeView? = null
    private val disposables = CompositeDisposable()

    fun attachView(view: HomeView) {
        this.view = view
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    fun onViewCreated() {
        val view = view ?: return
        // The transformer returns the subscription it makes, which is kept here so that detachView
        // ends it.
        disposables.add(view.createBasketCountTransformer().apply(HomeEvents.screens()))
        (view as? LogoutManager.Callback)?.let { callback ->
            disposables.add(view.observeLoginEvents().subscribe { LogoutManager(callback).logout() })
        }
    }

    fun trackWorldSource(worldSource: String) = tracker.trackEvent("Home", "Origem do mundo", worldSource)

    fun trackEvent(category: String, action: String, label: String) = tracker.trackEvent(category, action, label)

    /**
     * The screen name is the category; the action and label are fixed.
     */
    fun trackUpdateResult(screen: String) = tracker.trackEvent(screen, "Atualizar e-mail", "resultado")

    fun trackUpdateAnswer(screen: String, answer: String) = tracker.trackEvent(screen, "Atualizar e-mail", answer)

    fun trackRestartToUpdate(screen: String) = tracker.trackEvent(screen, "Atualização", "reiniciar")
}

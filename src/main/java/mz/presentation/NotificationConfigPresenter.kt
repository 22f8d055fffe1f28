/*
 * Loads and saves the user's push notice settings and drives the settings screen from commands.
 * The repository does its server work inside fromCallable and fromAction, so nothing happens until
 * it is subscribed. The presenter subscribes on the io scheduler and observes on the main thread.
 * Screen state lives in one BehaviorSubject that changes only through update, while one-off
 * results go out as events on a PublishSubject. Save reads back the switches' enabled flags, which
 * the list writes, so the state needs no update per toggle.
 */
package mz.presentation

import androidx.annotation.StringRes
import com.brasanor.mlapp.legacy.storage.UserManager
import com.brasanor.mlapp.networking.ApiGee
import com.brasanor.mlapp.networking.payloads.output.RegisterForPushBody
import com.brasanor.notification.shared.model.NotificationPreferencesViewModel
import com.brasanor.notification.shared.model.NotificationPreferencesViewModel.Companion.TYPE_HEADER
import com.brasanor.notification.shared.model.NotificationPreferencesViewModel.Companion.TYPE_SWITCH
import com.brasanor.notification.shared.model.NotificationPreferencesViewModel.PreferenceViewModel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import mz.command.NotificationConfigCommand
import mz.component.ButtonModel
import mz.logging.LogUtil
import mz.notification.R
import mz.toolbar.ToolbarStyle

/** How the settings screen was opened: from the account (back arrow) or in the onboarding (a close button). */
enum class DisplayMode { CONFIG, ON_BOARDING }

data class ToolbarState(val navigationRule: ToolbarStyle = ToolbarStyle.CHILD)

/**
 * Each field is replaced through copy, so an update that leaves out preferences keeps the loaded
 * ones.
 */
data class NotificationConfigState(
    val isLoading: Boolean = false,
    val toolbarState: ToolbarState = ToolbarState(),
    val error: Throwable? = null,
    val preferences: NotificationPreferencesViewModel? = null
)

sealed class NotificationConfigEvent {
    data class FinishWithMessage(val message: String?) : NotificationConfigEvent()
    object SaveError : NotificationConfigEvent()
    data class ShowModal(val modalViewModel: NotificationPreferencesViewModel.ModalViewModel) : NotificationConfigEvent()
    object Back : NotificationConfigEvent()
}

sealed class NotificationConfigException : Exception() {
    /** The settings couldn't be fetched: the error view's texts. */
    class Error(@StringRes val title: Int, @StringRes val subtitle: Int, @StringRes val action: Int) :
        NotificationConfigException()
}

/** The kinds of notice the user has chosen, as the app's server keeps them for the customer's device. */
data class NotificationPreferences(val orderStatus: Boolean, val dailyOffers: Boolean, val recommendation: Boolean)

/** The push subscription at the app's server (ApiGee's v1/notifications/ml/android), for the signed-in customer. */
class NotificationPreferencesRepository(private val apiGee: () -> ApiGee, private val appVersion: String) {

    /**
     * A failed status or an empty body becomes an IOException, so the Single errors rather than
     * yielding settings.
     */
    fun load(): Single<NotificationPreferences> = Single.fromCallable {
        // apiGee is called each time, so the client is fetched per request.
        val response = apiGee().getPushSubscriptionInfo(customer().id).execute()
        val body = response.body()
        if (!response.isSuccessful || body == null) throw IOException("Push subscription: HTTP ${response.code()}")
        NotificationPreferences(body.isOrderStatus, body.isDailyOffers, body.isPersonalizedRecommendation)
    }

    /** As the account's settings screen saves them: needs the device's push token. */
    fun save(preferences: NotificationPreferences): Completable = Completable.fromAction {
        // Without a push token or a signed-in customer, the Completable fails before any request
        // is made.
        val token = UserManager.instance().notificationToken ?: throw IllegalStateException("push: device not registered")
        val customer = customer()
        // The flags go in the constructor's order, daily offers before order status, which is not
        // the data class's order.
        val body = RegisterForPushBody(token, appVersion, customer.id, customer.name,
            preferences.dailyOffers, preferences.orderStatus, preferences.recommendation)
        val response = apiGee().registerPushToken("application/json", body).execute()
        if (!response.isSuccessful) throw IOException("Push subscription: HTTP ${response.code()}")
    }

    private fun customer() = UserManager.instance().currentUser?.customer ?: throw IllegalStateException("No customer")
}

/**
 * The settings screen's states (the source it is) and its one-off events: the opening fetches the user's settings
 * into a header and one switch per kind of notice; save sends the switches as they stand and closes the screen.
 */
class NotificationConfigPresenter(
    private val repository: NotificationPreferencesRepository,
    private val text: (Int) -> String
) : ObservableSource<NotificationConfigState>, Consumer<NotificationConfigCommand> {

    /**
     * Starts with a default state, so update's non-null read always finds one and a new subscriber
     * gets the current state at once.
     */
    private val states = BehaviorSubject.createDefault(NotificationConfigState())
    /**
     * A PublishSubject, so an event sent while nothing subscribes is lost.
     */
    private val events = PublishSubject.create<NotificationConfigEvent>()
    private val disposables = CompositeDisposable()

    fun events(): Observable<NotificationConfigEvent> = events

    override fun subscribe(observer: Observer<in NotificationConfigState>) = states.subscribe(observer)

    fun isDisposed() = disposables.isDisposed

    /**
     * After dispose, any load or save added later is disposed at once, so the presenter cannot be
     * reused.
     */
    fun dispose() = disposables.dispose()

    override fun accept(command: NotificationConfigCommand) {
        when (command) {
            is NotificationConfigCommand.Load -> update {
                it.copy(toolbarState = ToolbarState(
                    if (command.displayMode == DisplayMode.ON_BOARDING) ToolbarStyle.MODAL else ToolbarStyle.CHILD
                ))
            }
            is NotificationConfigCommand.Init -> load(command.showModal)
            is NotificationConfigCommand.Save -> save()
            is NotificationConfigCommand.Back -> events.onNext(NotificationConfigEvent.Back)
        }
    }

    private fun load(showModal: Boolean) {
        // Clears error so that a try again hides the previous error view while loading.
        update { it.copy(isLoading = true, error = null) }
        disposables.add(repository.load()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { preferences ->
                    update { it.copy(isLoading = false, preferences = viewModel(preferences)) }
                    // The modal event follows the state that holds the settings, and is sent only
                    // on success.
                    if (showModal) events.onNext(NotificationConfigEvent.ShowModal(MODAL))
                },
                { error ->
                    LogUtil.e(error)
                    update {
                        // The error state holds only the texts' resource ids; the cause itself is
                        // only logged.
                        it.copy(isLoading = false, error = NotificationConfigException.Error(
                            R.string.notification_config_error_title,
                            R.string.notification_config_error_subtitle,
                            R.string.notification_config_error_action
                        ))
                    }
                }
            ))
    }

    private fun save() {
        // Before settings are loaded there is nothing to send, so save returns with no state
        // change or event.
        val config = states.value?.preferences?.config ?: return
        // A key counts as on only if an item with that key is enabled. For example, order status
        // on, daily offers off and recommendation on sends (true, false, true); the header's key
        // never matches.
        fun on(key: String) = config.any { it.key == key && it.enabled }
        update { it.copy(isLoading = true) }
        disposables.add(repository.save(NotificationPreferences(on(ORDER_STATUS), on(DAILY_OFFERS), on(RECOMMENDATION)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Loading is cleared before the finish event, so the state is settled when the
                    // screen closes.
                    update { it.copy(isLoading = false) }
                    events.onNext(NotificationConfigEvent.FinishWithMessage(text(R.string.notification_config_saved)))
                },
                { error ->
                    LogUtil.e(error)
                    update { it.copy(isLoading = false) }
                    // On failure the preferences stay in the state as they were, so the user can
                    // try saving again.
                    events.onNext(NotificationConfigEvent.SaveError)
                }
            ))
    }

    /**
     * Save looks up the keys used here; the header row comes first, then one switch per notice,
     * seeded from the server's values.
     */
    private fun viewModel(preferences: NotificationPreferences) = NotificationPreferencesViewModel(
        listOf(
            PreferenceViewModel(TYPE_HEADER, "header", R.string.notification_config_header),
            PreferenceViewModel(TYPE_SWITCH, ORDER_STATUS, R.string.notification_config_order_status, preferences.orderStatus),
            PreferenceViewModel(TYPE_SWITCH, DAILY_OFFERS, R.string.notification_config_daily_offers, preferences.dailyOffers),
            PreferenceViewModel(TYPE_SWITCH, RECOMMENDATION, R.string.notification_config_recommendation, preferences.recommendation)
        ),
        ButtonModel(text(R.string.notification_config_save))
    )

    /**
     * update is the only writer of states, and each change starts from the latest state.
     */
    private fun update(change: (NotificationConfigState) -> NotificationConfigState) = states.onNext(change(states.value!!))

    private companion object {
        const val ORDER_STATUS = "order_status"
        const val DAILY_OFFERS = "daily_offers"
        const val RECOMMENDATION = "recommendation"
        val MODAL = NotificationPreferencesViewModel.ModalViewModel(
            R.string.notification_config_modal_title,
            R.string.notification_config_modal_message,
            R.string.notification_config_modal_action
        )
    }
}

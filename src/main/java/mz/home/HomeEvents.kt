/*
 * Acts as an app-wide event bus. Each method pushes onto one PublishSubject, and a matching
 * accessor exposes that subject as an Observable. PublishSubjects keep no past value, so a
 * subscriber sees only the events sent after it subscribed, and an event sent while nothing
 * listens is lost. Being a singleton, the object keeps the streams and settingUp for the life of
 * the process.
 */
package mz.home

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import mz.bottomnav.BottomNavConfig

// The newer home's events: what its lifecycle and the
// rest of the app tell it (warnings to show, a session that ended, the basket or the message center changed,
// a screen to open over it).
object HomeEvents {

    /**
     * Each subject is private, so only this object can emit on it.
     */
    private val warnings = PublishSubject.create<Unit>()
    private val loginEvents = PublishSubject.create<Unit>()
    private val homeEvents = PublishSubject.create<Unit>()
    private val cartUpdates = PublishSubject.create<Unit>()
    private val screenEvents = PublishSubject.create<Unit>()
    private val notifications = PublishSubject.create<Unit>()
    private val screens = PublishSubject.create<BottomNavConfig>()

    /** True between start() and finishSetup(): the home is being set up. */
    var settingUp = false
        /**
         * Changed only by start and finishSetup.
         */
        private set

    fun start() {
        settingUp = true
    }

    /**
     * Emits on homeEvents, for subscribers to prepare the home.
     */
    fun prepare() = homeEvents.onNext(Unit)

    /** The push state is checked again: a change of it shows as a warning check. */
    fun checkPushState() = warnings.onNext(Unit)

    fun finishSetup() {
        settingUp = false
    }

    /** The home came back: the basket may have changed. */
    fun refresh() = cartUpdates.onNext(Unit)

    /** The home is shown: the message center may have new messages. */
    fun resume() = notifications.onNext(Unit)

    /** The user's session ended elsewhere. */
    fun sessionEnded() = loginEvents.onNext(Unit)

    /** Asks the home to open a screen over it. */
    fun open(config: BottomNavConfig) = screens.onNext(config)

    /**
     * Emits on screenEvents with no payload, so subscribers must look up what changed themselves.
     */
    fun screenChanged() = screenEvents.onNext(Unit)

    /**
     * Returned as Observable so that callers cannot call onNext.
     */
    fun warnings(): Observable<Unit> = warnings
    fun loginEvents(): Observable<Unit> = loginEvents
    fun homeEvents(): Observable<Unit> = homeEvents
    fun cartUpdates(): Observable<Unit> = cartUpdates
    fun screenEvents(): Observable<Unit> = screenEvents
    fun notifications(): Observable<Unit> = notifications
    fun screens(): Observable<BottomNavConfig> = screens
}

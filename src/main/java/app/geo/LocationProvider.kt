/*
 * Publishes the customer's zip code and city: each subscriber first gets the session's values,
 * then every location passed to update.
 */
package app.geo

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import mz.session.SessionManager

/** The customer's place (zip code and city), as the session holds it; a change is pushed with [update]. */
class LocationProvider(private val sessionManager: SessionManager) {

    data class Location(val zipCode: String?, val city: String?)

    private val locations = BehaviorSubject.create<Location>()

    /**
     * The session is read when this is called, not when subscribed. After an update, a new
     * subscriber gets the session values and then the last update.
     */
    fun observeLocation(): Observable<Location> =
        locations.startWith(Location(sessionManager.zipCode(), sessionManager.city()))

    /**
     * Pushes to subscribers only; the session is not written.
     */
    fun update(zipCode: String?, city: String?) = locations.onNext(Location(zipCode, city))
}

/*
 * Models the location sheet's two outcomes; Selected carries the zip code and city the sheet also
 * saved to the session.
 */
package app.location

/** What the location sheet reports: a place chosen (zip code and city), or the sheet closed without one. */
sealed class LocationEvent {
    class Selected(private val zipCode: String?, private val city: String?) : LocationEvent() {
        fun zipCode() = zipCode
        fun city() = city
    }

    object Dismissed : LocationEvent()
}

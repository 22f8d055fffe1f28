/*
 * Read-only holders for one date's delivery periods, exposed through accessor methods; each period
 * has a key and a name.
 */
package mz.vd0

/** The delivery periods (time slots) offered on one scheduled-delivery date. */
class PeriodsModel(private val timeSlots: List<TimeSlot>) {
    fun timeSlots(): List<TimeSlot> = timeSlots
}

/** One period: the server's key ("morning", "afternoon", "evening") and the name shown for it. */
class TimeSlot(private val key: String, private val name: String) {
    fun key(): String = key
    fun name(): String = name
}

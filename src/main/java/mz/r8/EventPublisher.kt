/*
 * Forwards any object to the app's EventBus; @JvmStatic lets Java code call it as a static method.
 */
package mz.r8

import mz.eventbus.EventBus

/** Publishes an event to the screens that listen on the app's event bus. */
object EventPublisher {
    @JvmStatic
    fun publish(event: Any) = EventBus.post(event)
}

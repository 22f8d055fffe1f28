/*
 * Wraps the app's event bus so that registering a subscriber without handlers logs a message and
 * returns instead of throwing.
 */
package mz.bus

import de.greenrobot.event.EventBusException
import mz.eventbus.EventBus

/**
 * Registers a screen with the app's event bus while it lives. The bus takes only subscribers with onEvent
 * methods: a screen without them has nothing to receive, and stays out.
 */
object BusRegistry {
    fun register(subscriber: Any) {
        try {
            EventBus.register(subscriber)
        } catch (noHandlers: EventBusException) {
            mz.logging.LogUtil.info("BusRegistry: ${subscriber.javaClass.simpleName} has no onEvent methods")
        }
    }

    fun unregister(subscriber: Any) = EventBus.unregister(subscriber)
}

package mz.r8

import mz.eventbus.EventBus

/** Registers a screen with the app's event bus while it is started (b: register, c: unregister). */
object a {
    @JvmStatic
    fun b(subscriber: Any) = EventBus.register(subscriber)

    @JvmStatic
    fun c(subscriber: Any) = EventBus.unregister(subscriber)
}

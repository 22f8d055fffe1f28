/*
 * Forwards register, unregister and post to greenrobot's default EventBus, fetched anew on each
 * call; @JvmStatic lets Java call them without INSTANCE.
 */
package mz.eventbus

/** The app's event bus (EventBus' default one), as the AndroidX screens call it. */
object EventBus {
    private val bus get() = de.greenrobot.event.EventBus.getDefault()

    @JvmStatic
    fun register(subscriber: Any) = bus.register(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any) = bus.unregister(subscriber)

    @JvmStatic
    fun post(event: Any) = bus.post(event)
}

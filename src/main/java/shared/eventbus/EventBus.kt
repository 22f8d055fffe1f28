/*
 * Routes posting, registering and unregistering through the library's default bus, fetched anew on
 * every call, so all callers share one bus.
 */
package shared.eventbus

/** The app's event bus (EventBus 2: subscribers' public onEvent methods), as the newer screens call it. */
object EventBus {
    private val bus get() = de.greenrobot.event.EventBus.getDefault()

    @JvmStatic
    fun post(event: Any) = bus.post(event)

    @JvmStatic
    fun register(subscriber: Any) = bus.register(subscriber)

    @JvmStatic
    fun unregister(subscriber: Any) = bus.unregister(subscriber)
}

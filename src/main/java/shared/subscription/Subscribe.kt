package shared.subscription

/** Marks an event handler; the app's bus (EventBus 2) calls the public methods named onEvent. */
@Target(AnnotationTarget.FUNCTION)
annotation class Subscribe

package shared.subscription

// Written for the k4c part (issue 15): missing in the tree; only the members its callers use.
/** Marks an event handler; the app's bus (EventBus 2) calls the public methods named onEvent. */
@Target(AnnotationTarget.FUNCTION)
annotation class Subscribe

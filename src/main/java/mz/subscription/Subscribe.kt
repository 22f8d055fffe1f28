package mz.subscription

// Written for the k4c2 part (issue 15): missing in the tree.
/** Marks an event handler; the app's bus (EventBus 2) calls the public methods named onEvent. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe

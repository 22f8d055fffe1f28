package mz.t8

/** Marks a subscriber's public onEvent(event) method (the app's EventBus finds them by that name). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Subscribe

/*
 * Maps classes to injector lambdas and runs, for an instance, the one registered nearest to its
 * own class.
 */
package mz.injection

import dagger.android.AndroidInjector
import java.util.concurrent.ConcurrentHashMap

/**
 * The application's injector for the screens, fragments and services that inject themselves with
 * dagger.android (AndroidInjection.inject(this)): annotation processing is off, so each part
 * registers, for its classes, the code that fills their @Inject members (as a generated
 * MembersInjector would). Classes with nothing registered (for them or a superclass) are left as
 * they are.
 */
object AppInjector : AndroidInjector<Any> {

    /**
     * The concurrent map allows registration and injection from different threads; registering a
     * class again replaces its injector.
     */
    private val injectors = ConcurrentHashMap<Class<*>, (Any) -> Unit>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, injector: (T) -> Unit) {
        // The wrapper casts with type.cast, so the typed lambda receives the instance as T.
        injectors[type] = { instance -> injector(type.cast(instance)) }
    }

    override fun inject(instance: Any) {
        // Walks from the instance's class up through its superclasses and runs only the first
        // match: with BaseActivity registered, a LoginActivity that extends it gets BaseActivity's
        // injector, and a registration for LoginActivity itself would take precedence.
        generateSequence<Class<*>>(instance.javaClass) { it.superclass }
            .firstNotNullOfOrNull { injectors[it] }
            ?.invoke(instance)
    }
}

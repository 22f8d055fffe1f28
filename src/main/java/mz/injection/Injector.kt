/*
 * Chooses a host for each kind of component and hands the component to that host's
 * AndroidInjector.
 */
package mz.injection

import android.app.Activity
import android.app.Service
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.HasAndroidInjector

/**
 * Injects a screen, fragment or service from the injector of its host (dagger.android). The
 * dagger-android-support here is the support-library one, so androidx fragments are injected here
 * the way it injects its fragments: by the nearest parent fragment, then the activity, then the
 * application that is a HasAndroidInjector.
 */
object Injector {

    /**
     * The explicit import means that AndroidInjection here is dagger.android's class and not this
     * package's typealias of the same name.
     */
    @JvmStatic
    fun inject(activity: Activity) = AndroidInjection.inject(activity)

    @JvmStatic
    fun inject(fragment: Fragment) {
        // The nearest HasAndroidInjector wins: for a fragment inside a fragment inside an
        // activity, the parent is checked first, then the grandparent, then the activity, then the
        // application. A fragment with no such host, or with no activity, causes a throw.
        val host = generateSequence(fragment.parentFragment) { it.parentFragment }.firstOrNull { it is HasAndroidInjector }
            ?: fragment.activity?.takeIf { it is HasAndroidInjector }
            ?: fragment.activity?.application?.takeIf { it is HasAndroidInjector }
            ?: throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
        (host as HasAndroidInjector).androidInjector().inject(fragment)
    }

    @JvmStatic
    fun inject(service: Service) = AndroidInjection.inject(service)

    /**
     * injectActivity and injectService are other names for inject.
     */
    @JvmStatic
    fun injectActivity(activity: Activity) = inject(activity)

    @JvmStatic
    fun injectService(service: Service) = inject(service)
}

/** The same injector, as screens name it. */
typealias ActivityInjector = Injector

typealias Injection = Injector

typealias FragmentInjector = Injector

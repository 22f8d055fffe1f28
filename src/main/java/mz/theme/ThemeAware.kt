/*
 * Shares one app-wide theme through a lazily created BehaviorSubject: apply pushes a new theme
 * into it, and every ThemeHolder merges it with its own refresh stream. A holder's subscribers get
 * the current theme on subscribe, every theme applied later, and the current theme again whenever
 * refreshTheme is called. The first call to current needs a context to build the default theme
 * from colour resources; later calls may pass null.
 */
package mz.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import mz.resources.R

/**
 * A view or screen that paints itself with the app theme: it observes the current Theme and
 * repaints on each emission.
 */
interface ThemeAware {

    fun observeTheme(): Observable<Theme>

    val themeObservable: Observable<Theme>
        get() = observeTheme()

    /** Emits the current theme again to this observer's subscribers. */
    fun refreshTheme() {}

    fun refresh() = refreshTheme()

    /**
     * Gives its owner the app theme: the current one at once, every theme applied later, and the
     * current one again on refresh.
     */
    open class ThemeHolder @JvmOverloads constructor(context: Context?, section: Any? = null) : ThemeAware {

        // Taken at construction, so the first holder created needs a context unless a theme
        // already exists.
        private val themes = current(context)
        private val refreshes = PublishSubject.create<Theme>()

        // Subscribers receive the subject's current value first, then every applied theme and
        // every refresh, in the order they are emitted.
        override fun observeTheme(): Observable<Theme> = Observable.merge(themes, refreshes)

        override fun refreshTheme() {
            // A refresh reaches only this holder's subscribers; the shared subject and other
            // holders are untouched.
            themes.value?.let(refreshes::onNext)
        }

        fun startObserving() = refreshTheme()

        fun themeObservable(): Observable<Theme> = observeTheme()
    }

    /**
     * Extra names for observeTheme; each returns the same merged stream.
     */
    class Impl(context: Context?) : ThemeHolder(context) {
        fun observe(): Observable<Theme> = observeTheme()
        fun getTheme(): Observable<Theme> = observeTheme()
        fun theme(): Observable<Theme> = observeTheme()
    }

    class Builder(context: Context?) : ThemeHolder(context) {
        fun themes(): Observable<Theme> = observeTheme()
    }

    companion object {

        /**
         * Process-wide and shared by every holder; it is created once under the companion's lock.
         */
        private var theme: BehaviorSubject<Theme>? = null

        /** The app theme: the one applied last, at first the one the colour resources define. */
        @JvmStatic
        fun current(context: Context?): BehaviorSubject<Theme> = synchronized(this) {
            // With no theme yet and a null context, this throws IllegalStateException.
            theme ?: BehaviorSubject.createDefault(defaultTheme(checkNotNull(context) { "no theme yet and no context" }))
                .also { theme = it }
        }

        /** Every ThemeAware repaints with this theme. */
        @JvmStatic
        fun apply(context: Context?, newTheme: Theme) = current(context).onNext(newTheme)

        @JvmStatic
        fun defaultTheme(context: Context): Theme {
            // Each slot colour is read from resources, and the arguments are positional, so their
            // order must match Theme's constructor.
            fun color(id: Int) = ContextCompat.getColor(context, id)
            return Theme(
                color(R.color.base_slot_1), color(R.color.base_slot_2), color(R.color.base_slot_3),
                color(R.color.base_slot_4), color(R.color.base_slot_5),
                color(R.color.support_slot_1), color(R.color.support_slot_2), color(R.color.support_slot_3),
                color(R.color.support_slot_4),
                color(R.color.grayscale_slot_1), color(R.color.grayscale_slot_2), color(R.color.grayscale_slot_3),
                color(R.color.grayscale_slot_4), color(R.color.grayscale_slot_5), color(R.color.grayscale_slot_6),
                color(R.color.interaction_slot_1)
            )
        }
    }
}

/*
 * Tracks the app theme of each screen and blends between themes. ThemeManager gives an Observable
 * of the screen's ThemeContext that starts with the default theme and emits only on change.
 * ArchProxy keeps subscriptions made from such streams until its screen clears them. LegacyProxy
 * stores the last applied theme and its two colours for views that read them when drawn.
 * ThemeContextEvaluator lets a value animator pass through blended themes.
 */
package mz.wrapper

import android.animation.ArgbEvaluator
import android.animation.TypeEvaluator
import android.content.Context
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import mz.theme.ThemeAware

/** The theme a screen starts with: the app theme of the colour resources. */
class RatingPreferences @Inject constructor(private val context: Context) {
    fun provideTheme(): Theme = ThemeAware.defaultTheme(context)
}

/** A theme and the context (screen) it is applied to. */
data class ThemeContext(val theme: Theme, val context: Context)

/** The app theme of each screen, as it changes. */
class ThemeManager @Inject constructor() {

    /** The screen's theme now and on every change (the provider's theme until one is applied). */
    fun observeThemeContext(context: Context, provider: RatingPreferences): Observable<ThemeContext> =
        ThemeAware.current(context).startWith(provider.provideTheme()).distinctUntilChanged()
            .map { ThemeContext(it, context) }

    fun unregister(context: Context) = Unit
}

/**
 * The views that do not observe the theme themselves: they read the colours last applied here
 * when they are drawn.
 */
class LegacyProxy @Inject constructor() {

    var theme: Theme? = null
        private set
    /**
     * Both colours stay 0 until applyTheme or applyColors runs.
     */
    var primaryColor: Int = 0
        private set
    var secondaryColor: Int = 0
        private set
    private val contexts = mutableSetOf<Context>()

    fun init(context: Context) = Unit

    fun applyTheme(theme: Theme) {
        this.theme = theme
        // A theme's primary colour is its baseSlot1 and its secondary colour its grayscaleSlot1.
        applyColors(theme.baseSlot1, theme.grayscaleSlot1)
    }

    fun applyColors(primary: Int, secondary: Int) {
        primaryColor = primary
        secondaryColor = secondary
    }

    fun attach(context: Context) {
        contexts += context
    }

    fun detach(context: Context) {
        contexts -= context
    }
}

/** Keeps the theme subscriptions of a screen until cleared. */
class ArchProxy @Inject constructor() {

    private val disposables = CompositeDisposable()

    /**
     * Subscribes the consumer to the observable at once, and the subscription lives until clear.
     */
    fun <T : Any> register(binding: Pair<Observable<T>, Consumer<T>>) {
        disposables.add(binding.first.subscribe(binding.second))
    }

    /**
     * Disposes every kept subscription but leaves the proxy usable for new ones.
     */
    fun clear() = disposables.clear()
}

/** Blends two themes slot by slot, for the animated change from one theme to the next. */
object ThemeContextEvaluator : TypeEvaluator<ThemeContext> {

    private val colors = ArgbEvaluator()

    override fun evaluate(fraction: Float, start: ThemeContext?, end: ThemeContext): ThemeContext {
        // Without a start value the animation shows the end value unchanged.
        val from = start?.theme ?: return end
        val to = end.theme
        // ArgbEvaluator blends alpha, red, green and blue separately and linearly: at fraction
        // 0.5, channel values 0 and 200 give 100.
        fun mix(a: Int, b: Int) = colors.evaluate(fraction, a, b) as Int
        // Keeps the end's context and blends only the theme, each of the sixteen slots from the
        // same slot of both themes.
        return end.copy(
            theme = Theme(
                mix(from.baseSlot1, to.baseSlot1), mix(from.baseSlot2, to.baseSlot2), mix(from.baseSlot3, to.baseSlot3),
                mix(from.baseSlot4, to.baseSlot4), mix(from.baseSlot5, to.baseSlot5),
                mix(from.supportSlot1, to.supportSlot1), mix(from.supportSlot2, to.supportSlot2),
                mix(from.supportSlot3, to.supportSlot3), mix(from.supportSlot4, to.supportSlot4),
                mix(from.grayscaleSlot1, to.grayscaleSlot1), mix(from.grayscaleSlot2, to.grayscaleSlot2),
                mix(from.grayscaleSlot3, to.grayscaleSlot3), mix(from.grayscaleSlot4, to.grayscaleSlot4),
                mix(from.grayscaleSlot5, to.grayscaleSlot5), mix(from.grayscaleSlot6, to.grayscaleSlot6),
                mix(from.interactionSlot1, to.interactionSlot1)
            )
        )
    }
}

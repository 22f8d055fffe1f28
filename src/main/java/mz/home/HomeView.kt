/*
 * Describes what the home presenter needs from the home screen: its extras and state, one
 * Observable for each home event stream, and a transformer that subscribes the screens to open.
 */
package mz.home

import android.os.Bundle
import app.toolbar.BasketClickListener
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import mz.bottomnav.BottomNavConfig

// The newer home as its presenter sees it.
interface HomeView : BasketClickListener {
    val extras: Bundle?
    val pushUnsubscribe: Boolean

    fun createBottomNavConfig(): BottomNavConfig
    fun openWorld(worldSource: String)
    fun isRestarted(): Boolean?
    fun onBackPressedCompat()

    /** The toolbar's basket. */
    fun onCartClicked()

    /**
     * Sends the toolbar's basket tap to onCartClicked, so implementers override only that method.
     */
    override fun onBasketClick() = onCartClicked()

    /** The name the home's analytics use. */
    fun trackingScreen(): String = "Home"

    /**
     * Empty by default, so screens without theming need not override it.
     */
    fun applyTheme(theme: Theme) {}

    fun observeWarnings(): Observable<Unit>
    fun observeLoginEvents(): Observable<Unit>
    fun observeHomeEvents(): Observable<Unit>
    fun observeCartUpdates(): Observable<Unit>
    fun observeScreenEvents(): Observable<Unit>
    fun observeNotifications(): Observable<Unit>

    /** Subscribes the screens to open over the home. */
    fun createBasketCountTransformer(): Function<Observable<BottomNavConfig>, Disposable>
}

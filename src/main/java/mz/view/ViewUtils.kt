/*
 * Static view helpers for Java callers: showing and hiding with VISIBLE and GONE, setting
 * visibility from a condition, setting margins, and disposing of Rx subscriptions when a view
 * leaves its window. The two disposal methods add a one-shot attach-state listener that acts on
 * the first detach.
 */
package mz.view

import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Visibility and layout helpers for views, callable from Java and Kotlin alike. */
object ViewUtils {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        // GONE, so the view also gives up its space in the layout.
        view.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View) = hide(view)

    /** Hides the view, if there is one. */
    @JvmStatic
    fun hideIfNotNull(view: View?) {
        view?.let(::hide)
    }

    @JvmStatic
    fun setVisibleWhen(view: View, condition: () -> Boolean) {
        view.visibility = if (condition()) View.VISIBLE else View.GONE
    }

    /** Visible when the condition holds, gone when not; hands the view back. */
    @JvmStatic
    fun <V : View> showIf(view: V, condition: () -> Boolean): V = view.apply { setVisibleWhen(this, condition) }

    /** Runs the block with the view while it is visible. */
    @JvmStatic
    fun <V : View> ifVisible(view: V, block: (V) -> Unit) {
        if (view.visibility == View.VISIBLE) block(view)
    }

    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.setMargins(left, top, right, bottom)
            // Assigning the params again asks for a new layout so the margins take effect; a view
            // whose params have no margins is left untouched.
            view.layoutParams = it
        }
    }

    /** Clears the disposables when the view leaves the window. */
    @JvmStatic
    fun disposeOnDetach(disposables: CompositeDisposable, view: View) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                // clear disposes of everything but keeps the composite open for new subscriptions,
                // unlike dispose.
                disposables.clear()
                // The listener removes itself, so only the first detach acts; if the view never
                // detaches, nothing is disposed.
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }

    /** Disposes of the subscription when the view leaves the window. */
    @JvmStatic
    fun attachTo(disposable: Disposable, view: View) {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = Unit

            override fun onViewDetachedFromWindow(v: View) {
                disposable.dispose()
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }
}

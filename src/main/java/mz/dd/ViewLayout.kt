/*
 * View helpers for visibility, margins, and tying an Rx subscription to the time a view spends in
 * the window.
 */
package mz.dd

import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.Disposable

fun View.gone() {
    visibility = View.GONE
}

/** Sets the view's margins, in pixels. */
fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left, top, right, bottom)
        // Assigning the params back makes the view request a new layout. A view without margin
        // params is left unchanged.
        layoutParams = it
    }
}

/** Disposes of the subscription when the view leaves the window. */
fun Disposable.disposeWith(view: View): Disposable = apply {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            dispose()
            // The listener removes itself, so disposal happens once, at the first detach after the
            // call.
            v.removeOnAttachStateChangeListener(this)
        }
    })
}

/**
 * A plain gone(View) would clash on the JVM with the extension above, which also compiles to a
 * static gone(View) in ViewLayoutKt.
 */
@JvmName("goneView")
fun gone(view: View) = view.gone()

/** Shows the view when the condition holds (else takes it out of the layout); [VisibilityWhen.subscribe] then fills it. */
fun <V : View> V.visibilityWhen(condition: () -> Boolean): VisibilityWhen<V> {
    // The condition runs once, here, and its result stays fixed in the VisibilityWhen.
    val visible = condition()
    visibility = if (visible) View.VISIBLE else View.GONE
    return VisibilityWhen(this, visible)
}

class VisibilityWhen<V : View>(private val view: V, private val visible: Boolean) {
    /** Runs the block on the view when it was shown. */
    fun subscribe(block: (V) -> Unit) {
        if (visible) block(view)
    }
}

fun android.widget.ImageView.setResource(@androidx.annotation.DrawableRes resource: Int) = setImageResource(resource)

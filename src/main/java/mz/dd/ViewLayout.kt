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
        layoutParams = it
    }
}

/** Disposes of the subscription when the view leaves the window. */
fun Disposable.disposeWith(view: View): Disposable = apply {
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            dispose()
            v.removeOnAttachStateChangeListener(this)
        }
    })
}

@JvmName("goneView")
fun gone(view: View) = view.gone()

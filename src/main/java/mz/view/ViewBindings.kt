/*
 * Kotlin helpers for finding views lazily, toggling visibility from conditions, spacing list items
 * and tying Rx subscriptions to a view's window attachment. The Activity and View lookups are
 * cached lazies without locking, meant to be read on the main thread after the layout exists. The
 * Fragment lookup is not cached. visibleWhen and then form a chain: the first sets visibility and
 * records the result, and the second runs a block only if the view was made visible.
 */
package mz.view

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The view with this id, looked up on first use. */
fun <V : View> Activity.bindView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }

/** The view with this id in the fragment's view, looked up on each use (back from a later step, the view is new). */
fun <V : View> Fragment.bindView(@IdRes id: Int): Lazy<V> = object : Lazy<V> {
    // requireView throws IllegalStateException when the fragment has no view, so read this only
    // between onCreateView and onDestroyView.
    override val value: V get() = requireView().findViewById(id)
    // Nothing is cached, so the value always counts as ready.
    override fun isInitialized() = true
}

/** The child view with this id, looked up on first use. */
fun <V : View> View.bindView(@IdRes id: Int): Lazy<V> = lazy(LazyThreadSafetyMode.NONE) { findViewById<V>(id) }

/** A view whose visibility was set from a condition, for chaining what to do when it shows. */
class VisibleWhen<V : View>(val view: V, val visible: Boolean)

/** Visible while the condition holds, gone when not. */
fun <V : View> V.visibleWhen(condition: () -> Boolean): VisibleWhen<V> {
    /**
     * The condition runs once; the same result sets the visibility and goes into the returned
     * VisibleWhen.
     */
    val visible = condition()
    visibility = if (visible) View.VISIBLE else View.GONE
    return VisibleWhen(this, visible)
}

/** Runs the block with the view when the condition made it visible. */
fun <V : View> VisibleWhen<V>.then(block: (V) -> Unit) {
    if (visible) block(view)
}

/** Runs the block with the view when it is visible (after a visibleWhen on the view itself). */
fun <V : View> V.then(block: (V) -> Unit) {
    if (visibility == View.VISIBLE) block(this)
}

fun View.bindVisibility(condition: () -> Boolean?) {
    // A null answer counts as false and hides the view.
    visibility = if (condition() == true) View.VISIBLE else View.GONE
}

fun View.updateVisibility(condition: () -> Boolean) {
    visibility = if (condition()) View.VISIBLE else View.GONE
}

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * The property's getter and this function would both compile to a static isVisible(View), so each
 * function gets its own JVM name.
 */
@JvmName("isVisibleView")
fun View.isVisible(): Boolean = visibility == View.VISIBLE

@JvmName("isVisibleOf")
fun isVisible(view: View): Boolean = view.visibility == View.VISIBLE

/** Sets the view's padding, in pixels. */
fun View.setPaddings(left: Int, top: Int, right: Int, bottom: Int) = setPadding(left, top, right, bottom)

/** Ends the subscription when the view leaves the window. */
fun Disposable.disposeOnDetach(view: View): Disposable = apply { ViewUtils.attachTo(this, view) }

/** Clears the disposables when the view leaves the window. */
fun CompositeDisposable.disposeOnDetach(view: View): CompositeDisposable = apply { ViewUtils.disposeOnDetach(this, view) }

/** Puts [space] px between the list's items (after each item, along the list's [orientation]: 0 across, 1 down). */
fun androidx.recyclerview.widget.RecyclerView.addItemSpacing(orientation: Int, space: Int) =
    addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: android.graphics.Rect, view: View, parent: androidx.recyclerview.widget.RecyclerView,
            state: androidx.recyclerview.widget.RecyclerView.State
        ) {
            // The last item gets no space, so space falls only between items: with 3 items and 8
            // px, items 0 and 1 get 8 px and item 2 gets none.
            if (parent.getChildAdapterPosition(view) == state.itemCount - 1) return
            if (orientation == 1) outRect.bottom = space else outRect.right = space
        }
    })

/** Disposes of the subscription when the view leaves the window; hands it back. */
fun Disposable.bindToAndDispose(view: View): Disposable = disposeOnDetach(view)

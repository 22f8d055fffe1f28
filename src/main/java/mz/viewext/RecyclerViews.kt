/*
 * Extension names over RecyclerViewDecorations and disposeWith, plus subscribeTo, which works like
 * mz.view's then for a VisibleWhen.
 */
package mz.viewext

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.Disposable
import mz.dd.RecyclerViewDecorations
import mz.dd.disposeWith
import mz.view.VisibleWhen

/** Takes away the list's item decorations. */
fun RecyclerView.resetDecorations() = RecyclerViewDecorations.clear(this)

/** Space (pixels) around each of the list's items. */
fun RecyclerView.applyPadding(left: Int, top: Int = 0, right: Int = 0, bottom: Int = 0) =
    RecyclerViewDecorations.setMargins(this, left, top, right, bottom)

/** Disposes of the subscription when the view leaves the window. */
fun Disposable.attachDisposable(view: View): Disposable = disposeWith(view)

/** Runs the block with the view when the condition made it visible. */
fun <V : View> VisibleWhen<V>.subscribeTo(block: (V) -> Unit) {
    // Uses the flag that visibleWhen recorded, so a visibility change made afterwards is not seen.
    if (visible) block(view)
}

/*
 * Extensions that tie RxJava subscriptions to a view's window or to a CompositeDisposable, and run
 * code depending on a view's visibleWhen condition.
 */
package app.view

import android.view.View
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import mz.view.ViewUtils
import mz.view.VisibleWhen
import mz.view.visibleWhen

/** Ends the subscription when the view leaves the window. */
fun Disposable.attach(view: View): Disposable = apply { ViewUtils.attachTo(this, view) }

/** Keeps the subscription until the container is cleared or disposed. */
fun CompositeDisposable.attach(disposable: Disposable): Boolean = add(disposable)

/** Visible while the condition holds, gone when not. */
fun <V : View> V.observeCondition(condition: () -> Boolean): VisibleWhen<V> = visibleWhen(condition)

/** Runs the block with the view when the condition made it visible. */
fun <V : View> VisibleWhen<V>.bind(block: (V) -> Unit) {
    // When the condition left the view hidden, the block is skipped.
    if (visible) block(view)
}

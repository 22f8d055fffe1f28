/*
 * Gives Java callers a static way to add a subscription to a CompositeDisposable. The result is
 * false, and the subscription is disposed, when the container is already disposed.
 */
package app.disposables

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** The Pix key screens keep their subscriptions with `DisposableExtensions.add(container, subscription)`. */
object DisposableExtensions {

    @JvmStatic
    fun add(container: CompositeDisposable, disposable: Disposable): Boolean = container.add(disposable)
}

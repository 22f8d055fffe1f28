/*
 * Offers CompositeDisposable.add under three names for Kotlin and Java callers. Each returns add's
 * result, which is false once the container is disposed; in that case the given subscription is
 * disposed at once.
 */
package mz.rxextensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps the subscription until the container is cleared or disposed. */
fun CompositeDisposable.addDisposable(disposable: Disposable): Boolean = add(disposable)

object DisposableUtils {

    @JvmStatic
    fun add(disposables: CompositeDisposable, disposable: Disposable): Boolean = disposables.add(disposable)

    @JvmStatic
    fun addTo(disposables: CompositeDisposable, disposable: Disposable): Boolean = disposables.add(disposable)
}

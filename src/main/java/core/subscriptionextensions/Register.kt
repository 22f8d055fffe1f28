package core.subscriptionextensions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps the subscription until the screen disposes its group. */
fun CompositeDisposable.register(disposable: Disposable): Boolean = add(disposable)

package common.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** `disposables addToComposite subscription`: the subscription ends when the screen clears its disposables. */
infix fun CompositeDisposable.addToComposite(disposable: Disposable): Boolean = add(disposable)

package mz.rx

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Keeps a subscription in the screen's container (`subs disposable source.subscribe(…)`). */
infix fun CompositeDisposable.disposable(disposable: Disposable): Boolean = add(disposable)

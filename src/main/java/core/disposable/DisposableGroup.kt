package core.disposable

/** The subscriptions a screen holds, as the Pix transfer screens name them. */
typealias DisposableGroup = io.reactivex.disposables.CompositeDisposable

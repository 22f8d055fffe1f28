package mz.disposables

/** The disposables a screen holds while it is shown. */
typealias DisposableBag = io.reactivex.disposables.CompositeDisposable

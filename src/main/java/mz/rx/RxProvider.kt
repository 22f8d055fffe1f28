/*
 * Gives a screen one CompositeDisposable under many accessor names.
 */
package mz.rx

import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mz.disposables.DisposableBag

/**
 * Hands a screen its disposables. One provider is injected per screen and every call returns the
 * same container, so what is added through one call is cleared or disposed through another.
 */
class RxProvider @Inject constructor() {

    /**
     * Created once per provider. Every accessor below, including those named new or create,
     * returns this same instance. Disposing it through any accessor ends every subscription in it,
     * and anything added afterwards is disposed at once.
     */
    private val container = CompositeDisposable()

    val disposables: CompositeDisposable
        get() = container

    fun compositeDisposable(): CompositeDisposable = container

    fun newCompositeDisposable(): CompositeDisposable = container

    fun getNewCompositeDisposableInstance(): CompositeDisposable = container

    fun createCompositeDisposable(): CompositeDisposable = container

    fun createDisposable(): DisposableBag = container

    fun disposables(): CompositeDisposable = container

    fun newDisposables(): CompositeDisposable = container

    fun subscriptions(): CompositeDisposable = container
}

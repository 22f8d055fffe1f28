// Stand-in for the MVICore library's Binder (com.badoo.mvicore:binder, not served here): connects an
// ObservableSource to a Consumer for as long as the Binder lives; clear()/dispose() ends every connection.
package com.badoo.mvicore.binder

import io.reactivex.ObservableSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class Binder : Disposable {

    private val disposables = CompositeDisposable()

    fun <T : Any> bind(connection: Pair<ObservableSource<out T>, Consumer<in T>>) {
        disposables.add(Observable.wrap(connection.first).subscribe { connection.second.accept(it) })
    }

    fun clear() = disposables.clear()

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}

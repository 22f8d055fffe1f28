// Stand-in for the MVICore library's connection with a transformer (com.badoo.mvicore:binder, not served here):
// `source to consumer using transformer` hands each value on as the transformer makes it (a null is dropped).
package com.badoo.mvicore.binder

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer

infix fun <Out : Any, In : Any> Pair<ObservableSource<out Out>, Consumer<in In>>.using(
    transformer: (Out) -> In?
): Pair<ObservableSource<In>, Consumer<in In>> = Pair(
    Observable.wrap(first).concatMap { value -> transformer(value)?.let { Observable.just(it) } ?: Observable.empty() },
    second
)

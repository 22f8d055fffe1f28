package mz.consumer

import io.reactivex.functions.Consumer

/** A screen's receiver of values (a state, an effect), written as a lambda. */
fun interface ValueConsumer<T> : Consumer<T>

package com.brasanor.notification.config.view

import com.badoo.mvicore.binder.Binder
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer

/** MVICore's Binder.bind under the short name that the screen calls it by. */
internal fun <T : Any> Binder.a(connection: Pair<ObservableSource<out T>, Consumer<in T>>) = bind(connection)

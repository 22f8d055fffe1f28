/*
 * Wraps a PublishSubject in an Observable that is also a Consumer, so a screen pushes actions and
 * a presenter subscribes; the typealiases name the same class. As with PublishSubject, values
 * pushed before anyone subscribes are lost.
 */
package mz.subjects

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

/** The output side of a screen as its presenter sees it. */
typealias ActionSource<T> = ActionSubject<T>

/**
 * A screen's output: actions pushed in with onNext, accept or acceptAnd reach every subscriber
 * (the presenter), as with a PublishSubject.
 */
class ActionSubject<T : Any> private constructor(private val subject: PublishSubject<T>) : Observable<T>(), Consumer<T> {

    // Each subscriber attaches straight to the inner subject, so all share one stream.
    override fun subscribeActual(observer: Observer<in T>) = subject.subscribe(observer)

    fun onNext(value: T) = subject.onNext(value)

    override fun accept(value: T) = subject.onNext(value)

    fun emit(value: T) = subject.onNext(value)

    /** Pushes the action and hands back this subject. */
    fun acceptAnd(value: T): ActionSubject<T> = apply { subject.onNext(value) }

    companion object {
        @JvmStatic
        fun <T : Any> create(): ActionSubject<T> = ActionSubject(PublishSubject.create())
    }
}

/** A component's events, pushed in with accept and read by subscribing. */
typealias EventSubject<T> = ActionSubject<T>

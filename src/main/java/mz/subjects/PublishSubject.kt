package mz.subjects

/** RxJava's PublishSubject, as the wallet's screens name it. */
typealias PublishSubject<T> = io.reactivex.subjects.PublishSubject<T>

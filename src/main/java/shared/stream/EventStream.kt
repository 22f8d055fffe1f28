package shared.stream

/** A stream of a screen's or component's events. */
typealias EventStream<T> = io.reactivex.Observable<T>

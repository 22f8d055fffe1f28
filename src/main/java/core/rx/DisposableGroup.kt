/*
 * Gives RxJava's CompositeDisposable a second name; both are the same type.
 */
package core.rx

typealias DisposableGroup = io.reactivex.disposables.CompositeDisposable

/*
 * Wraps RxBinding's view clicks so that each click emits Unit, with a static form for Java
 * callers.
 */
package mz.rxview

import android.view.View
import io.reactivex.Observable

/** A view's clicks as a stream (RxBinding). */
object RxView {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = com.jakewharton.rxbinding2.view.RxView.clicks(view).map { Unit }
}

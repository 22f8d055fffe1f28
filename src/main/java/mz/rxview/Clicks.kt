package mz.rxview

import android.view.View
import io.reactivex.Observable

/** The view's clicks as a stream. */
fun View.clicks(): Observable<Unit> = RxView.clicks(this)

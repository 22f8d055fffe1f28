package app.lifecycle

import android.view.View
import io.reactivex.disposables.Disposable
import mz.view.disposeOnDetach

/** Ties the subscription to the view: it is disposed when the view leaves the window. */
fun Disposable.bindTo(view: View): Disposable = disposeOnDetach(view)

package app.lifecycle

import android.view.View
import io.reactivex.disposables.Disposable
import mz.view.disposeOnDetach

// Written for the k4a part (issue 15): missing in the tree.
/** Ties the subscription to the view: it is disposed when the view leaves the window. */
fun Disposable.bindTo(view: View): Disposable = disposeOnDetach(view)

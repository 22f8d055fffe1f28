package mz.extensions

import android.view.View
import io.reactivex.disposables.Disposable
import mz.view.ViewUtils

/** Disposes this subscription when the view leaves its window. */
fun Disposable.disposeWhenDetached(view: View) = ViewUtils.attachTo(this, view)

package core.extensions

import android.view.View
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import mz.view.ViewUtils

/** Keeps the subscription until the container is cleared or disposed. */
fun CompositeDisposable.addTo(disposable: Disposable): Boolean = add(disposable)

/** Ends the subscription when the view leaves the window. */
fun Disposable.addTo(view: View): Disposable = apply { ViewUtils.attachTo(this, view) }

/** The same, with the container first (the wallet's QR code screen calls it so). */
@JvmName("addToContainer")
fun addTo(disposables: CompositeDisposable, disposable: Disposable): Boolean = disposables.add(disposable)

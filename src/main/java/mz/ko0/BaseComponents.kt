/*
 * Gives model-driven views a common base. A subclass draws the model in bind (and the state in
 * setState for the stateful kind) and registers its subscriptions with addDisposable. All of them
 * end when the view leaves the window.
 */
package mz.ko0

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A component that shows a model; what it subscribes to is disposed when it leaves the window. */
abstract class BaseModelComponent<M> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * One composite per component holds every subscription it registered.
     */
    private val disposables = CompositeDisposable()

    /** Shows the model; subclasses draw it. */
    open fun bind(model: M) = Unit

    /**
     * Anything added here is ended when the view detaches, so the subclass does not dispose it
     * itself.
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun onDetachedFromWindow() {
        // clear() ends the current subscriptions but keeps the composite usable. A component that
        // is attached again can still add new ones, which dispose() would end at once.
        disposables.clear()
        super.onDetachedFromWindow()
    }
}

/** A component that shows a model and a state that changes apart from it. */
abstract class BaseStatefulComponent<M, S> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseModelComponent<M>(context, attrs, defStyleAttr) {

    /** Shows the state; subclasses draw it. */
    open fun setState(state: S) = Unit
}

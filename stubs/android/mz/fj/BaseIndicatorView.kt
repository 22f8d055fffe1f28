// Stand-in for the page-indicator library's base view (the library is not served here): holds the
// options, the page count (from the list's adapter) and the current page, and redraws on a change.
package mz.fj

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import mz.hj.IndicatorOptions

/** An adapter that repeats its pages: how many pages, and the page of an adapter position. */
interface PagedAdapter {
    fun pageCount(): Int
    fun pageOf(position: Int): Int
}

open class BaseIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val indicatorOptions = IndicatorOptions()

    open var onIndicatorOptionsChanged: (IndicatorOptions) -> Unit = {}

    var currentPosition: Int
        get() = indicatorOptions.currentPosition
        @JvmName("updateCurrentPosition") set(value) {
            indicatorOptions.currentPosition = value
            indicatorOptions.slidePosition = value.toFloat()
            onIndicatorOptionsChanged(indicatorOptions)
            invalidate()
        }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    /** The pages are the adapter's (its page count when it repeats them). */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        indicatorOptions.pageSize = (adapter as? PagedAdapter)?.pageCount() ?: adapter.itemCount
        initialize()
    }

    fun bindAdapter(adapter: RecyclerView.Adapter<*>) = setAdapter(adapter)

    /** Applies the options (after a change of pages) and lays the view out again. */
    open fun initialize() {
        if (indicatorOptions.currentPosition >= indicatorOptions.pageSize) currentPosition = 0
        onIndicatorOptionsChanged(indicatorOptions)
        requestLayout()
        invalidate()
    }

    internal fun slideTo(position: Float) {
        indicatorOptions.slidePosition = position
        onIndicatorOptionsChanged(indicatorOptions)
        invalidate()
    }
}

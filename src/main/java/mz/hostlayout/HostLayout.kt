/*
 * Chooses its own content when it is constructed, by inflating one of two layout resources as its
 * child according to the type of the activity behind its context.
 */
package mz.hostlayout

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import mz.resources.R

/**
 * A layout that two implementations of a screen share by name: the support-library activities get
 * [R.styleable.HostLayout_hostSupportLayout], the AndroidX activities get
 * [R.styleable.HostLayout_hostAndroidxLayout], each with the views that its code looks up.
 */
class HostLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        // Both attributes are read as resource ids with 0 when absent, and the typed array is
        // recycled before any inflation.
        val values = context.obtainStyledAttributes(attrs, R.styleable.HostLayout)
        val supportLayout = values.getResourceId(R.styleable.HostLayout_hostSupportLayout, 0)
        val androidxLayout = values.getResourceId(R.styleable.HostLayout_hostAndroidxLayout, 0)
        values.recycle()
        // An AppCompatActivity host takes the AndroidX layout; any other activity, or a context
        // with no activity behind it, takes the support layout.
        val layout = if (activityOf(context) is androidx.appcompat.app.AppCompatActivity) androidxLayout else supportLayout
        LayoutInflater.from(context).inflate(layout, this, true)
    }

    /**
     * Unwraps ContextWrapper chains, such as themed contexts, until it reaches an Activity, and
     * returns null at a context that is neither.
     */
    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}

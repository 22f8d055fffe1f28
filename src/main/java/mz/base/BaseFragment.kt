/*
 * Inflates a subclass's layout into the container's parameters without attaching it.
 */
package mz.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments. A fragment that names its layout (layoutId or layoutId()) gets it
 * inflated as its view.
 */
abstract class BaseFragment : Fragment() {

    open val layoutId: Int = 0

    open fun layoutId(): Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // layoutId() wins when it is non-null; otherwise the property is used, and 0 means no
        // layout, so Fragment's default view creation runs.
        val layout = layoutId() ?: layoutId
        return if (layout != 0) inflater.inflate(layout, container, false)
        else super.onCreateView(inflater, container, savedInstanceState)
    }
}

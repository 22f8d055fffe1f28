// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// fragment_order_history, on the fragment: each name looks up the view of that id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_order_history

import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brasanor.component.error.ErrorComponent
import mz.resources.R

/**
 * Throws when the fragment has no view, where the plugin's accessor gives null.
 */
val Fragment.connection_error_view: ErrorComponent get() = view!!.findViewById(R.id.connection_error_view)
val Fragment.main_content: View? get() = view?.findViewById(R.id.main_content)
val Fragment.loading_orders: View? get() = view?.findViewById(R.id.loading_orders)
val Fragment.swipe_refresh: SwipeRefreshLayout? get() = view?.findViewById(R.id.swipe_refresh)

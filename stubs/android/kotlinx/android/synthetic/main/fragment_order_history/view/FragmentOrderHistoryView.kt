// Stand-in for the Kotlin Android Extensions synthetic accessors (removed from Kotlin) of layout
// fragment_order_history, on an inflated view: each name looks up the view of that id under it.
package kotlinx.android.synthetic.main.fragment_order_history.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import mz.resources.R

val View.swipe_refresh: SwipeRefreshLayout? get() = findViewById(R.id.swipe_refresh)
val View.view_disable_orders: View? get() = findViewById(R.id.view_disable_orders)
val View.recycler_order_list: RecyclerView? get() = findViewById(R.id.recycler_order_list)
val View.empty_state_view: View? get() = findViewById(R.id.empty_state_view)

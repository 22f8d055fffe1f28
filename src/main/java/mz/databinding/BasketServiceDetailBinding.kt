/*
 * Gives the basket service detail screen typed references to the views of its layout, each looked
 * up once by id. Callers get a binding only through inflate or bind, since the constructor is
 * private; inflate builds the layout and hands its root to bind, which fills every field from that
 * root.
 */
package mz.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import mz.resources.R

// The view binding of layout basket_service_detail, as the generated ones are
// written (view binding generation is off).
class BasketServiceDetailBinding private constructor(
    private val rootView: View,
    val mainContent: View,
    val toolbar: Toolbar,
    val header: View,
    val title: TextView,
    val serviceImage: ImageView,
    val recyclerView: RecyclerView,
    val btnContinue: Button,
    val loadingView: View
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The parent is null, so the layout_ attributes of the root take effect only once the
         * caller attaches the view, for example with setContentView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BasketServiceDetailBinding = bind(inflater.inflate(R.layout.basket_service_detail, null, false))

        @JvmStatic
        fun bind(root: View) = BasketServiceDetailBinding(
            root,
            root.findViewById(R.id.main_content),
            root.findViewById(R.id.toolbar),
            root.findViewById(R.id.header),
            root.findViewById(R.id.title),
            root.findViewById(R.id.service_image),
            root.findViewById(R.id.recycler_view),
            root.findViewById(R.id.btn_continue),
            root.findViewById(R.id.loading_view)
        )
    }
}

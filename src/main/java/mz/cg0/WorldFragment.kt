/*
 * Loads a department's products on a background thread through the core component's API client,
 * keyed by the source argument. It lists them in a RecyclerView whose rows open the product's
 * page. The toolbar is configured twice: first without a title, then with the first product's
 * category name once data arrives. Each load shows the spinner and hides the error component; a
 * failure swaps them, and the error component's retry runs load again.
 */
package mz.cg0

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.productrouting.ProductRouter
import com.brasanor.component.error.ErrorComponent
import com.brasanor.component.toolbar.MlToolbarView
import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.legacy.bean.Product
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mz.bf0.R
import mz.errorview.ConnectionEvent
import mz.productlist.ProductListItemComponent
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarIcon
import mz.toolbar.ToolbarStyle
import mz.viewext.showIf
import mz.sellermodel.ProductItem as ProductRow

// A world's page: the products of the department
// the world stands for (its source), from the catalog service (v1/products?category_id=), under the
// department's name; a product opens its page, a failed load offers to try again.
class WorldFragment : Fragment() {

    private val disposables = CompositeDisposable()
    /**
     * A missing argument gives an empty category id, which is still sent.
     */
    private val source: String get() = arguments?.getString(ARG_SOURCE).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_world, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<MlToolbarView>(R.id.toolbar).configure(toolbarConfig(null))
        view.findViewById<RecyclerView>(R.id.recycler_world_products).layoutManager = LinearLayoutManager(context)
        // Only retry clicks reload; other events from the error component are ignored.
        disposables.add(view.findViewById<ErrorComponent>(R.id.connection_error_view).output
            .filter { it is ConnectionEvent.RetryClicked }
            .subscribe { load(view) })
        load(view)
    }

    /** As a tab of the world navigation the page is a top screen (no back button). */
    private fun toolbarConfig(title: String?) = ToolbarConfig(
        title = title,
        style = if (arguments?.getBoolean(ARG_NAVIGATION) == true) ToolbarStyle.PARENT else ToolbarStyle.CHILD,
        searchIcon = ToolbarIcon.MENU_ICON,
        basketIcon = ToolbarIcon.MENU_ICON
    )

    private fun load(view: View) {
        // Every load, first or retried, starts with the spinner shown and the error hidden.
        val progress = view.findViewById<ProgressBar>(R.id.progress_world).showIf { true }
        val error = view.findViewById<ErrorComponent>(R.id.connection_error_view).showIf { false }
        // The blocking request runs on the io scheduler; results come back on the main thread,
        // where the views are touched.
        disposables.add(products()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ products ->
                progress.showIf { false }
                // An empty list, or a first product without a category name, leaves the previous
                // title.
                products.firstOrNull()?.categoryName?.let {
                    view.findViewById<MlToolbarView>(R.id.toolbar).configure(toolbarConfig(it))
                }
                // Each successful load installs a new adapter rather than updating the old one.
                view.findViewById<RecyclerView>(R.id.recycler_world_products).adapter = Adapter(products)
            }, {
                progress.showIf { false }
                error.showIf { true }
            }))
    }

    private fun products(): Single<List<Product>> = Single.fromCallable {
        val response = MLApplication.get().coreComponent().apigee()
            .getProducts(hashMapOf<String, Any>("category_id" to source)).execute()
        // A non-2xx response becomes an IOException carrying the code, such as "HTTP 503", and
        // reaches the error branch.
        if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code()}")
        // A missing body or product list yields an empty list, which shows no rows.
        response.body()?.products.orEmpty()
    }

    override fun onDestroyView() {
        // Clearing drops in-flight loads and the retry subscription, so no callback touches a
        // destroyed view; onViewCreated can add new ones later.
        disposables.clear()
        super.onDestroyView()
    }

    private class Adapter(private val products: List<Product>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One component binds every row.
         */
        private val component = ProductListItemComponent()

        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_seller_product, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val product = products[position]
            // With imagePath "p" and image "a.jpg" the URL is "p/400x400/a.jpg"; a null imagePath
            // or a null image gives null.
            val image = product.image?.let { "${product.imagePath}/400x400/$it" }.takeIf { product.imagePath != null }
            component.bind(holder.itemView, ProductRow(product.id, product.title, product.price.toDouble(), image))
            holder.itemView.setOnClickListener {
                it.context.startActivity(ProductRouter().productIntent(it.context, product.id))
            }
        }
    }

    companion object {
        private const val ARG_SOURCE = "world.source"
        private const val ARG_NAVIGATION = "world.navigation"

        @JvmStatic
        fun newInstance(worldSource: String, fromNavigation: Boolean) = WorldFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SOURCE, worldSource)
                putBoolean(ARG_NAVIGATION, fromNavigation)
            }
        }
    }
}

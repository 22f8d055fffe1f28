/*
 * Shows the home offers as product rows. On view creation it sets the toolbar, wires the error
 * view's try-again to reload, and loads once. Each load shows the spinner, fetches on an IO
 * thread, then either installs a new adapter or shows the error view. Every subscription goes into
 * one composite that is cleared with the view. This keeps late results from touching views that no
 * longer exist.
 */
package mz.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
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
import mz.base.BaseFragment
import mz.bf0.R
import mz.errorview.ConnectionEvent
import mz.productlist.ProductListItemComponent
import mz.toolbar.ToolbarConfig
import mz.toolbar.ToolbarStyle
import mz.viewext.showIf
import mz.sellermodel.ProductItem as ProductRow

// The newer home's first tab: the store's home offers
// (v1/products?home=true), each opening its product; the world page's layout (fragment_world).
class LandingFragment : BaseFragment() {

    /**
     * Holds the retry subscription and every load, and is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override val layoutId: Int = R.layout.fragment_world

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MlToolbarView>(R.id.toolbar).configure(
            ToolbarConfig(title = getString(R.string.tab_home), style = ToolbarStyle.PARENT)
        )
        // The layout manager is set once; each successful load only swaps the adapter.
        view.findViewById<RecyclerView>(R.id.recycler_world_products).layoutManager = LinearLayoutManager(requireContext())
        // Only TryAgain events from the error view trigger a reload of the same view.
        disposables.add(view.findViewById<ErrorComponent>(R.id.connection_error_view).output
            .filter { it is ConnectionEvent.TryAgain }
            .subscribe { load(view) })
        load(view)
    }

    private fun load(view: View) {
        // Each load starts with the spinner shown and the error hidden, including retries after a
        // failure.
        val progress = view.findViewById<ProgressBar>(R.id.progress_world).showIf { true }
        val error = view.findViewById<ErrorComponent>(R.id.connection_error_view).showIf { false }
        // offers() blocks on the network, so it runs on IO. Results are handled on the main thread
        // because they touch views.
        disposables.add(offers()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ products ->
                progress.showIf { false }
                // A new adapter per success replaces whatever list was shown before.
                view.findViewById<RecyclerView>(R.id.recycler_world_products).adapter = Adapter(products)
            }, {
                // On any failure the spinner goes away and the error view appears, and its
                // try-again calls load again.
                progress.showIf { false }
                error.showIf { true }
            }))
    }

    /**
     * Runs the request synchronously inside the Single. A non-2xx reply throws, for example "HTTP
     * 503", which reaches the error branch. A missing body or product list yields an empty list,
     * which shows an empty screen rather than the error.
     */
    private fun offers(): Single<List<Product>> = Single.fromCallable {
        val response = MLApplication.get().coreComponent().apigee()
            .getProducts(hashMapOf<String, Any>("home" to "true")).execute()
        if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code()}")
        response.body()?.products.orEmpty()
    }

    /**
     * Clearing before the view is torn down stops a pending load from touching views that are
     * gone. clear() keeps the composite usable for the next view.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * One ProductListItemComponent is shared by all rows; it is given the row's view on each bind.
     */
    private class Adapter(private val products: List<Product>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val component = ProductListItemComponent()

        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_seller_product, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val product = products[position]
            // The image URL is imagePath + "/400x400/" + image. It is null when either part is
            // missing; for example, path "p" and image "a.jpg" give "p/400x400/a.jpg".
            val image = product.image?.let { "${product.imagePath}/400x400/$it" }.takeIf { product.imagePath != null }
            // The price is converted to Double for the row model.
            component.bind(holder.itemView, ProductRow(product.id, product.title, product.price.toDouble(), image))
            // The listener is reset on every bind, so a recycled row always opens its current
            // product.
            holder.itemView.setOnClickListener {
                it.context.startActivity(ProductRouter().productIntent(it.context, product.id))
            }
        }
    }
}

/*
 * Lists the catalog's departments in a RecyclerView. onViewCreated fetches them once on an io
 * thread, fills the items list on the main thread and refreshes the adapter, which reads the same
 * list. A tap sends the chosen item to the subcategory screen that the screen router builds.
 */
package shared.categorieslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.mlapp.MLApplication
import com.brasanor.mlapp.categories.view.model.CategoryItemViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import mz.logging.LogUtil
import mz.resources.R
import mz.router.ScreenRouter
import shared.category.Action

// The catalog's departments (from the
// catalog service, v2/catalog/categories); a tap opens the department's subcategories.
class CategoriesFragment : Fragment() {

    private val disposables = CompositeDisposable()
    /**
     * Owned by the fragment and read by Adapter; it changes only on the main thread, each time
     * followed by notifyDataSetChanged.
     */
    private val items = mutableListOf<CategoryItemViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_categories, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.recycler_categories)
        val loading = view.findViewById<View>(R.id.loading_categories)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = Adapter()
        val apiGee = MLApplication.get().coreComponent().apigee()
        // The call is awaited with toBlocking().single() inside fromCallable, so it blocks the io
        // thread rather than the main one, and a missing list gives no rows. The spinner hides on
        // either outcome, and a failure is only logged, leaving the list empty.
        disposables.add(
            Observable.fromCallable { apiGee.categories.toBlocking().single().categories.orEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.visibility = View.GONE }
                .subscribe({ categories ->
                    items.clear()
                    // The items replace the cleared list, each set to open its subcategories.
                    categories.mapTo(items) { CategoryItemViewModel(it.id, it.name, action = Action.SUBCATEGORIES) }
                    list.adapter?.notifyDataSetChanged()
                }, { LogUtil.error(it, it.message) })
        )
    }

    /**
     * Disposing keeps a running load from touching the list after the view is destroyed.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The category travels as a Serializable under CATEGORY_EXTRA on the intent the router builds.
     */
    private fun open(category: CategoryItemViewModel) {
        startActivity(
            ScreenRouter().subcategoryNavigator().subcategoryIntent(requireContext())
                .putExtra("CATEGORY_EXTRA", category as java.io.Serializable)
        )
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        /**
         * A plain holder; the label is found by id on each bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_filter_option, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val category = items[position]
            holder.itemView.findViewById<TextView>(R.id.label_filter_option).text = category.label
            // Set on each bind, so a click opens the item currently bound to this holder.
            holder.itemView.setOnClickListener { open(category) }
        }
    }
}

/*
 * Feeds a RecyclerView carousel of product cards that seems endless: with more than one product
 * the adapter reports a thousand copies of the list and maps each position back to a product by
 * remainder. Each bound card forwards its clicks, translated to CarouselAction, into the shared
 * relay.
 */
package mz.windowdisplay

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.productwindowdisplay.ProductWindowDisplayComponent
import com.jakewharton.rxrelay2.PublishRelay
import core.productwindowdisplay.ProductWindowDisplayAction
import core.productwindowdisplay.ProductWindowDisplayModel
import io.reactivex.disposables.Disposable
import mz.fj.PagedAdapter
import mz.qi.CarouselAction

/** A carousel's highlighted products, repeated so it can be swiped round; taps go to [onCtaClicked]. */
class CarouselAdapter(
    private val items: List<ProductWindowDisplayModel>,
    private val onCtaClicked: PublishRelay<CarouselAction>
) : RecyclerView.Adapter<CarouselAdapter.Holder>(), PagedAdapter {

    class Holder(val view: ProductWindowDisplayComponent) : RecyclerView.ViewHolder(view) {
        var clicks: Disposable? = null
    }

    /**
     * One product, or none, is not repeated, so such a carousel cannot be swiped round; 3 products
     * give 3000 positions.
     */
    override fun getItemCount() = if (items.size > 1) items.size * REPEATS else items.size

    /** How many products (pages) the carousel holds. */
    fun itemCount() = items.size

    override fun pageCount() = items.size

    override fun pageOf(position: Int) = toPageIndex(position)

    /**
     * Example: with 3 products position 1502 is page 2; an empty list gives page 0 instead of
     * dividing by zero.
     */
    fun toPageIndex(position: Int) = if (items.isEmpty()) 0 else position % items.size

    fun itemAt(page: Int) = items[page]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ProductWindowDisplayComponent(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.view.bind(items[toPageIndex(position)])
        // A recycled holder still holds its earlier subscription to the same view; disposing it
        // first keeps each click from reaching the relay twice.
        holder.clicks?.dispose()
        holder.clicks = holder.view.output.subscribe { action ->
            onCtaClicked.accept(
                when (action) {
                    is ProductWindowDisplayAction.ProductClick -> CarouselAction.ProductClicked(action.model)
                    is ProductWindowDisplayAction.WishlistClick -> CarouselAction.WishlistClicked(action.model)
                }
            )
        }
    }

    private companion object {
        const val REPEATS = 1000
    }
}

/*
 * Supplies BannerComponent views to a RecyclerView pager and repeats the banner list so that
 * swiping wraps round. Every adapter position maps back to a banner by modulo, and each bound
 * view's clicks are forwarded to the carousel subject together with the banner index.
 */
package mz.qi

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.foundation.component.banner.BannerComponent
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import mz.banner.Banner
import mz.banner.BannerAction
import mz.fj.PagedAdapter

/** A carousel's banners, repeated so it can be swiped round; a tap is reported as [CarouselAction.BannerClicked]. */
class BannerAdapter(
    private val banners: List<Banner>,
    private val output: Subject<CarouselAction>
) : RecyclerView.Adapter<BannerAdapter.Holder>(), PagedAdapter {

    class Holder(val view: BannerComponent) : RecyclerView.ViewHolder(view) {
        var clicks: Disposable? = null
    }

    /**
     * Three banners give 3000 positions; a single banner, or none, is not repeated.
     */
    override fun getItemCount() = if (banners.size > 1) banners.size * REPEATS else banners.size

    override fun pageCount() = banners.size

    override fun pageOf(position: Int) = indicatorPositionOf(position)

    /** The banner index of an adapter position. */
    fun indicatorPositionOf(position: Int) = if (banners.isEmpty()) 0 else position % banners.size

    /**
     * Position 2999 with three banners maps to 2999 % 3 = 2.
     */
    fun bannerAt(position: Int) = banners[indicatorPositionOf(position)]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(BannerComponent(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val index = indicatorPositionOf(position)
        holder.view.bind(banners[index])
        // Disposing the previous subscription stops a recycled view from reporting its old index.
        holder.clicks?.dispose()
        holder.clicks = holder.view.output.subscribe { action ->
            if (action is BannerAction.Clicked) output.onNext(CarouselAction.BannerClicked(index, action.banner))
        }
    }

    private companion object {
        const val REPEATS = 1000
    }
}

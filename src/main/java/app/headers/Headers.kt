/*
 * Builds the header rows above a landing page's products and turns taps on them into actions.
 * HeaderAdapterFactory's adapter draws each HeaderItem with a quick filter or promo banner
 * component and subscribes the matching consumer to its output. QuickFiltersActionConsumer needs
 * bind (commands and args) and a shown model before a tap can become a QuickFilterSelected
 * command. PromoBannerActionConsumer opens a banner's link inside the app.
 */
package app.headers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import app.commands.LandingPageCommand
import app.landingpage.LandingPageArgs
import com.brasanor.component.promobanner.PromoBannerComponent
import com.brasanor.component.quickfilters.QuickFilterComponent
import com.brasanor.landingfilters.model.QuickFiltersModel
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import io.reactivex.functions.Consumer
import io.reactivex.subjects.Subject
import mz.logging.LogUtil
import mz.promo.PromoBannerAction
import mz.promo.PromoBannerModel
import mz.quickfilter.QuickFilterAction
import mz.quickfilter.QuickFilterItem
import mz.quickfilter.QuickFilterModel

/** A row above a landing page's products: its quick filters or its promo banner. */
sealed class HeaderItem {
    data class QuickFilters(val model: QuickFiltersModel) : HeaderItem()
    data class PromoBanner(val model: PromoBannerModel) : HeaderItem()
}

/** A tapped quick filter becomes the landing page's command to load its products with that filter. */
class QuickFiltersActionConsumer : Consumer<QuickFilterAction> {
    /**
     * All three stay null until bind and show; a tap that arrives earlier is dropped.
     */
    private var commands: Subject<LandingPageCommand>? = null
    private var args: LandingPageArgs? = null
    private var model: QuickFiltersModel? = null

    fun bind(commands: Subject<LandingPageCommand>, args: LandingPageArgs) {
        this.commands = commands
        this.args = args
    }

    /**
     * Called on every bind of a quick filter row, so with several rows, taps are looked up in the
     * model bound last.
     */
    fun show(model: QuickFiltersModel) {
        this.model = model
    }

    override fun accept(action: QuickFilterAction) {
        val click = action as? QuickFilterAction.Click ?: return
        // The component's item value is the filter's key, as the mapping in quickFilters sets it.
        // A tap on key "brand" finds the value with that key, and an unknown key is ignored.
        val filter = model?.values?.firstOrNull { it.key == click.item.value } ?: return
        args?.let { commands?.onNext(LandingPageCommand.QuickFilterSelected(it, filter)) }
    }
}

/** A tapped promo banner opens its link. */
class PromoBannerActionConsumer(private val context: Context) : Consumer<PromoBannerAction> {
    override fun accept(action: PromoBannerAction) {
        try {
            // setPackage limits the link to this app's activities. If none handles it, the
            // ActivityNotFoundException is logged and the tap does nothing.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(action.value)).setPackage(context.packageName))
        } catch (e: android.content.ActivityNotFoundException) {
            LogUtil.e(e)
        }
    }
}

/** The header rows' adapter: quick filters and promo banners, each drawn by its design-system component. */
class HeaderAdapterFactory(
    private val quickFiltersActionConsumer: QuickFiltersActionConsumer,
    private val promoBannerActionConsumer: PromoBannerActionConsumer
) {
    /**
     * Delegates get their view types in registration order: quick filters, then promo banners.
     */
    fun create(): ListDelegationAdapter<List<HeaderItem>> = ListDelegationAdapter(quickFilters(), promoBanner())

    /**
     * The layout id 0 goes unused because layoutInflater builds the component in code.
     */
    private fun quickFilters() = adapterDelegate<HeaderItem.QuickFilters, HeaderItem>(
        0, layoutInflater = { parent, _ -> full(parent, QuickFilterComponent(parent.context)) }
    ) {
        (itemView as QuickFilterComponent).output.subscribe(quickFiltersActionConsumer)
        // The consumer is subscribed once per created view holder, in the delegate block; bind
        // only renders.
        bind {
            quickFiltersActionConsumer.show(item.model)
            (itemView as QuickFilterComponent).render(
                QuickFilterModel(item.model.label, item.model.values.map { QuickFilterItem(it.label, it.key, it.isSelected) })
            )
        }
    }

    private fun promoBanner() = adapterDelegate<HeaderItem.PromoBanner, HeaderItem>(
        0, layoutInflater = { parent, _ -> full(parent, PromoBannerComponent(parent.context)) }
    ) {
        (itemView as PromoBannerComponent).output.subscribe(promoBannerActionConsumer)
        bind { (itemView as PromoBannerComponent).bind(item.model) }
    }

    /**
     * Views built in code have no layout params; full width with wrapped height makes the row span
     * the list.
     */
    private fun full(parent: ViewGroup, view: android.view.View) = view.apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}

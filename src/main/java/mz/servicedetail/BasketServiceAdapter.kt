/*
 * Shows the basket service choices in a RecyclerView. Header and footer items become text rows,
 * and each option row gets a radio button, a price and a detail link. Choosing an option marks it
 * as the only selected one in the items list, redraws the rows and emits an OptionsState. A tap on
 * a visible detail link emits a BasketServiceOptionsState for the service terms.
 */
package mz.servicedetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import com.brasanor.mlapp.checkout.services.domain.TypeTerm
import mz.events.BasketServiceOptionsState
import mz.events.OptionsState
import mz.listitems.BasketServiceFooterItem
import mz.listitems.BasketServiceHeaderItem
import mz.listitems.BasketServiceListItem
import mz.listitems.BasketServiceOptionItem
import mz.resources.R

/**
 * The basket service screen's list: a heading, the options (one chosen at a time: a tap chooses it), and a closing
 * note; with detail enabled each real option links its term page.
 */
class BasketServiceAdapter(
    private val context: Context,
    private val items: List<BasketServiceListItem>
) : RecyclerView.Adapter<BasketServiceAdapter.Holder>() {

    private val options = PublishSubject.create<OptionsState>()
    private val details = PublishSubject.create<BasketServiceOptionsState>()
    private var detailEnabled = false

    fun optionsStates(): Observable<OptionsState> = options

    fun optionDetailClicks(): Observable<BasketServiceOptionsState> = details

    /**
     * Does not notify the adapter, so only rows bound after this call show or hide the detail
     * link.
     */
    fun setDetailEnabled(enabled: Boolean) {
        detailEnabled = enabled
    }

    override fun getItemCount() = items.size

    /**
     * The layout id doubles as the view type, so onCreateViewHolder inflates it directly; header
     * and footer share the note layout.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is BasketServiceOptionItem -> R.layout.item_basket_service_option_newer
        else -> R.layout.item_basket_service_note_newer
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val view = holder.itemView
        // Header and footer views are cast to TextView, so the note layout's root must be one. Any
        // other item type is left unbound.
        when (val item = items[position]) {
            is BasketServiceHeaderItem -> (view as TextView).setText(R.string.service_header)
            is BasketServiceFooterItem -> (view as TextView).setText(R.string.service_footer)
            is BasketServiceOptionItem -> bindOption(view, item)
        }
    }

    private fun bindOption(view: View, item: BasketServiceOptionItem) {
        view.findViewById<RadioButton>(R.id.option_radio).apply {
            text = item.serviceName
            isChecked = item.selected
            setOnClickListener { choose(item) }
        }
        view.findViewById<TextView>(R.id.option_price).text = item.price.orEmpty()
        view.findViewById<TextView>(R.id.option_detail).apply {
            // Hidden for the option with id 0 even when detail is enabled.
            visibility = if (detailEnabled && item.id != 0) View.VISIBLE else View.GONE
            setOnClickListener {
                // The term page gets the option's description, or empty when it is null, and the
                // service-term title.
                details.onNext(BasketServiceOptionsState(TypeTerm.SERVICE_TERMS, item.description.orEmpty(),
                    context.getString(R.string.service_term), true))
            }
        }
    }

    private fun choose(item: BasketServiceOptionItem) {
        // Selection is set on the item objects themselves, compared by identity, so exactly the
        // tapped object ends up selected, even among equal options.
        items.filterIsInstance<BasketServiceOptionItem>().forEach { it.selected = it === item }
        // Every row is redrawn, because the position of the previous selection is not kept.
        notifyDataSetChanged()
        options.onNext(OptionsState(item))
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)
}

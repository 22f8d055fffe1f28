/*
 * Builds the list adapter for the wallet home. The adapter draws two kinds of row, balance and
 * entry, each from its own layout, and holds the list it was last given. Tapping an entry turns
 * its action into a NavigationCommand and sends it on the shared command Subject, to whoever
 * observes the screen's commands.
 */
package mz.homeadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.Subject
import mz.homecontract.HomeCommand
import mz.homeitems.AdapterItem
import mz.navigation.NavigationCommand
import mz.resources.R

/** Makes the home's list adapter: a tap on an entry goes out on the screen's commands as its action. */
class HomeAdapterFactory(private val output: Subject<HomeCommand>) {

    fun createAdapter() = HomeAdapter(output)
}

class HomeAdapter(private val output: Subject<HomeCommand>) : RecyclerView.Adapter<HomeAdapter.Holder>() {

    private var items: List<AdapterItem> = emptyList()

    /**
     * Replaces the whole list and rebinds every row, with no per-row change animation.
     */
    fun update(items: List<AdapterItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * There are only two view types; every item that is not a balance uses the entry layout.
     */
    override fun getItemViewType(position: Int) = if (items[position] is AdapterItem.Balance) BALANCE else ENTRY

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == BALANCE) R.layout.home_balance_item else R.layout.home_entry_item
        // attachToRoot is false because the RecyclerView adds the row itself.
        return Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is AdapterItem.Balance -> {
                holder.text(R.id.home_balance_label, item.label)
                holder.text(R.id.home_balance_value, item.value)
            }
            is AdapterItem.Entry -> {
                holder.text(R.id.home_entry_title, item.title)
                holder.text(R.id.home_entry_description, item.description)
                // The listener is set again on every bind because holders are reused, so a tap
                // always sends the action of the item bound last.
                holder.itemView.setOnClickListener { output.onNext(NavigationCommand.from(item.action)) }
            }
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        fun text(id: Int, text: String?) {
            itemView.findViewById<TextView>(id).apply {
                this.text = text
                // Null or empty text hides the view, so an entry without a description takes no
                // space; a later bind with text shows it again.
                visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    private companion object {
        /**
         * View type ids; their values only need to differ.
         */
        const val BALANCE = 0
        const val ENTRY = 1
    }
}

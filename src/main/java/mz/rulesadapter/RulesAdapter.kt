/*
 * Shows the rules handed in through setItems, one row each, and calls onClick with that row's rule
 * on a tap.
 */
package mz.rulesadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.mlapp.rules.list.interactor.model.RuleModel
import mz.rulesresources.R

// The rules list's rows (title, subtitle); a tap hands the rule on.
class RulesAdapter(context: Context, private val onClick: (RuleModel) -> Unit) : RecyclerView.Adapter<RulesAdapter.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private var items: List<RuleModel> = emptyList()

    fun setItems(rules: List<RuleModel>) {
        items = rules
        // Every row is redrawn, since the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(inflater.inflate(R.layout.rule_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val rule = items[position]
        holder.title.text = rule.listTitle
        holder.subtitle.text = rule.listSubtitle
        // The listener is set on each bind, so a recycled row reports the rule it now shows, not
        // the one it showed before.
        holder.itemView.setOnClickListener { onClick(rule) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per row, when the holder is made, not on every bind.
         */
        val title: TextView = view.findViewById(R.id.rule_title)
        val subtitle: TextView = view.findViewById(R.id.rule_subtitle)
    }
}

/*
 * Binds a fixed list of strings, given once at construction, to text rows; the list's size is the
 * item count.
 */
package mz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mz.telesales.R

/** The buy-by-phone screen's notes, one line each. */
class DisclaimersAdapter(context: Context, private val disclaimers: List<String>) :
    RecyclerView.Adapter<DisclaimersAdapter.Holder>() {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(inflater.inflate(R.layout.item_telesales_disclaimer, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = disclaimers[position]
    }

    override fun getItemCount() = disclaimers.size

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)
}

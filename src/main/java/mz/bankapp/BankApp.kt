/*
 * Lists the bank apps the user can open and reports the one tapped. Bank carries what a row shows.
 * BankListLoader builds a delegation adapter whose only delegate binds every row. Each tap pushes
 * BankAppAction.Open with that bank into the shared subject, and whoever subscribes decides what
 * opening it means.
 */
package mz.bankapp

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import io.reactivex.subjects.Subject
import mz.image.request

/** A bank's app the user can open: its name, icon and the app's package. */
data class Bank(val name: String, val iconUrl: String?, val packageName: String) {
    /** Its name, as the receipt tracks it. */
    val label: String get() = name
}

/** What the list reports: the user picked a bank's app. */
sealed class BankAppAction {
    data class Open(val bank: Bank) : BankAppAction()
}

/** The adapter of the banks' apps (com.brasanor.foundation.component.bankapp.BankAppComponent): a tap goes to [output]. */
class BankListLoader(private val output: Subject<BankAppAction>) {

    /**
     * Builds a new adapter on each call; the caller sets its items, and every row's taps go to the
     * same output.
     */
    fun load(): ListDelegationAdapter<List<Bank>> = ListDelegationAdapter(BankDelegate())

    private class Holder(view: android.view.View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(BankAppIds.bank_app_icon)
        val name: TextView = view.findViewById(BankAppIds.bank_app_name)
    }

    private inner class BankDelegate : AdapterDelegate<List<Bank>>() {
        /**
         * Claims every position, so this one delegate binds all rows.
         */
        override fun isForViewType(items: List<Bank>, position: Int) = true

        override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            Holder(LayoutInflater.from(parent.context).inflate(BankAppLayouts.bank_app_item, parent, false))

        override fun onBindViewHolder(items: List<Bank>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            val bank = items[position]
            (holder as Holder).name.text = bank.name
            holder.icon.request { url(bank.iconUrl); placeholder() }
            // The listener is replaced on each bind, so a recycled row reports the bank it now
            // shows.
            holder.itemView.setOnClickListener { output.onNext(BankAppAction.Open(bank)) }
        }
    }
}

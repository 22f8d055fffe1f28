/*
 * Lists addresses in a RecyclerView, one text row each, and turns a tap into a Select command
 * pushed into the screen's command subject. ListAdapter diffs each new list on the address id to
 * find moved or changed rows. Rebinding a row replaces its click listener, so a tap always sends
 * the address bound last.
 */
package com.brasanor.magalupay.modular.updateaddress.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import mz.updateaddress.R
import mz.updateaddresscore.SelectAddressContract
import mz.walletops.Address

/** The customer's addresses, one line each; a tap hands the address on as the screen's Select command. */
class AddressAdapter(
    private val output: BehaviorSubject<SelectAddressContract.Command>,
    private val disposables: CompositeDisposable
) : ListAdapter<Address, AddressAdapter.ViewHolder>(Diff) {

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_address, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val address = getItem(position)
        /**
         * Nulls are dropped, and a blank complement is turned into null first, so no empty line
         * appears between street and district.
         */
        holder.text.text = listOfNotNull(
            "${address.address}, ${address.number.orEmpty()}",
            address.additionalInfo?.takeIf { it.isNotBlank() },
            "${address.district} - ${address.city}/${address.state}",
            address.zipcode
        ).joinToString("\n")
        holder.text.setOnClickListener {
            // Once the screen's disposables are disposed, taps send nothing into the subject.
            if (!disposables.isDisposed) output.onNext(SelectAddressContract.Command.Select(address))
        }
    }

    private object Diff : DiffUtil.ItemCallback<Address>() {
        /**
         * The same id means the same row; the content check then uses Address equality to decide
         * whether the row must be bound again.
         */
        override fun areItemsTheSame(oldItem: Address, newItem: Address) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: Address, newItem: Address) = oldItem == newItem
    }
}

/*
 * Routes each row to the delegate that claims its type.
 */
package mz.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** A list adapter made of the delegates, one per kind of row. */
open class AdapterProvider<T : List<*>>(vararg delegates: AdapterDelegate<T>) : ListDelegationAdapter<T>(*delegates) {

    /** Shows the new items. */
    fun update(items: T) {
        setItems(items)
        // Redraws every row without diffing, so even a single changed item rebinds the whole list.
        notifyDataSetChanged()
    }
}

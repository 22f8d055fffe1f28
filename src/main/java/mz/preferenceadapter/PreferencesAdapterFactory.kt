/*
 * Shows the notification settings as a list: each item's type picks a header layout or a
 * preference row layout. Binding sets the title and, for switch rows, copies the checked state in
 * both directions. The factory builds a new adapter on each call, and items are kept by reference.
 */
package mz.preferenceadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.notification.shared.model.NotificationPreferencesViewModel.Companion.TYPE_HEADER
import com.brasanor.notification.shared.model.NotificationPreferencesViewModel.PreferenceViewModel
import mz.notification.R

class PreferencesAdapterFactory {
    fun create() = PreferencesAdapter()
}

/** The settings list: a header text, and switches that keep what the user turns in their rows. */
class PreferencesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<PreferenceViewModel> = emptyList()

    /**
     * Keeps the caller's list itself, so toggles write enabled into those very items.
     */
    fun setItems(items: List<PreferenceViewModel>) {
        this.items = items
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == TYPE_HEADER) R.layout.item_notification_header else R.layout.item_notification_preference
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val view: View = holder.itemView
        (view as TextView).setText(item.title)
        if (view is CompoundButton) {
            // The old listener is dropped before isChecked is set; otherwise a recycled row would
            // write this value into the previous row's item.
            view.setOnCheckedChangeListener(null)
            view.isChecked = item.enabled
            view.setOnCheckedChangeListener { _, checked -> item.enabled = checked }
        }
    }
}

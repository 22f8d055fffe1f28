/*
 * Models the banks a Pix user can choose and shows them in a RecyclerView. PixBankModel computes
 * its search text from the name with normalize once, at construction. Groups pair a title and a
 * bank list with the texts for an empty search and a colour type. The adapter's diff counts two
 * banks as the same row when their names match, and redraws the row when any field differs.
 */
package mz.pixbank

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.component.pix.PixBankCardComponent
import mz.textext.normalize

/** A bank the user can pick, and the text a search matches it by (its name without accents). */
data class PixBankModel(private val name: String, private val searchText: String = normalize(name)) {
    fun name() = name
    fun searchText() = searchText
}

/** The title's colour: LIGHT over a light background, DARK over a dark one. */
enum class PixBankGroupType { LIGHT, DARK }

/** A titled list of banks, and the texts shown when a search matches none. */
data class PixBankGroupModel(
    private val title: String,
    private val banks: List<PixBankModel>,
    private val emptyTitle: String,
    private val emptyContent: String,
    private val type: PixBankGroupType = PixBankGroupType.LIGHT
) {
    fun title() = title
    fun banks() = banks
    fun emptyTitle() = emptyTitle
    fun emptyContent() = emptyContent
    fun type() = type
}

/** The banks as cards; a tap on one hands it to [output]. */
class PixBankAdapter(private val output: (PixBankModel) -> Unit) :
    ListAdapter<PixBankModel, PixBankAdapter.ViewHolder>(Diff) {

    class ViewHolder(val card: PixBankCardComponent) : RecyclerView.ViewHolder(card)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        PixBankCardComponent(parent.context).apply {
            /**
             * Full width and wrap height, so each card spans its row.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.card.bind(getItem(position), output)

    private object Diff : DiffUtil.ItemCallback<PixBankModel>() {
        // The name is the identity, so two banks with the same name are treated as one row.
        override fun areItemsTheSame(oldItem: PixBankModel, newItem: PixBankModel) = oldItem.name() == newItem.name()
        override fun areContentsTheSame(oldItem: PixBankModel, newItem: PixBankModel) = oldItem == newItem
    }
}

/*
 * Shows one star bar per review characteristic through a ListAdapter. The customer's stars are
 * kept in a map keyed by characteristic id, apart from the rows, so scores outlive row recycling
 * and list updates; characteristicRatings pairs the current list with them.
 */
package mz.yi0

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.mlapp.features.products.productreviews.presentation.models.ProductCharacteristicViewModel
import mz.li0.R
import mz.vi0.ReviewItem

// The product's characteristics, each with its own
// stars; it keeps what the customer gave each.
class ProductCharacteristicsAdapter : ListAdapter<ReviewItem, ProductCharacteristicsAdapter.Holder>(Diff) {

    /**
     * Keyed by id, so a characteristic keeps its score when a new list moves it to another
     * position.
     */
    private val scores = mutableMapOf<String, Int>()

    /** Each characteristic with the stars given (0 when none). */
    fun characteristicRatings(): List<ProductCharacteristicViewModel> = currentList.map { item ->
        ProductCharacteristicViewModel(item.id, item.name).apply { updateScore(scores[item.id] ?: 0) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.list_item_product_characteristc_score, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        // Removing the listener before setting the rating stops the row's old listener from
        // writing this score under the previous item's id.
        holder.score.setOnRatingBarChangeListener(null)
        holder.score.rating = (scores[item.id] ?: 0).toFloat()
        // toInt drops any fraction: a rating of 3.5 is stored as 3.
        holder.score.setOnRatingBarChangeListener { _, rating, _ -> scores[item.id] = rating.toInt() }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txt_characteristic_name)
        val score: RatingBar = view.findViewById(R.id.ratingbar_characteristic_score)
    }

    private object Diff : DiffUtil.ItemCallback<ReviewItem>() {
        /**
         * Rows match by id and are redrawn when any field differs.
         */
        override fun areItemsTheSame(oldItem: ReviewItem, newItem: ReviewItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ReviewItem, newItem: ReviewItem) = oldItem == newItem
    }
}

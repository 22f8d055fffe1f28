/*
 * Starts the product list for the trimmed query, so " tv " opens results for "tv".
 */
package mz.searchcontract

import android.content.Context
import com.brasanor.mlapp.filters.models.presentation.models.Filter
import com.brasanor.mlapp.legacy.ui.activities.ProductActivity
import javax.inject.Inject

/** Where a submitted search goes: the product list for the term (the app's search results screen). */
class SearchRouter @Inject constructor() {
    fun openSearch(context: Context, query: String, typedQuery: String, filters: List<Filter>) {
        context.startActivity(ProductActivity.launchIntent(context, query.trim()))
    }
}

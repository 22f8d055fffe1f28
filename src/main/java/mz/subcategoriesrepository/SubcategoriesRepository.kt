/*
 * Fetches a category's subcategories as filter items with a blocking call inside an Observable.
 */
package mz.subcategoriesrepository

import com.brasanor.mlapp.networking.ApiGee
import io.reactivex.Observable
import mz.filteritems.AttributeSingleViewModel
import mz.filteritems.FilterItemViewModel

// The subcategories of a category, from
// the catalog service (v2/catalog/categories/{id}/subcategories).
class SubcategoriesRepository(private val apiGee: ApiGee) {

    fun subcategories(categoryId: String): Observable<List<FilterItemViewModel>> =
        Observable.fromCallable {
            // No scheduler is set here; FilterPresenter subscribes on io.
            val response = apiGee.getSubcategories(categoryId).execute()
            // Non-2xx becomes an IOException naming the status, e.g. "HTTP 404".
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code()}")
            response.body()?.allSubcategories.orEmpty().map {
                // The id fills both of the first two fields.
                AttributeSingleViewModel(it.id, it.id, it.name) as FilterItemViewModel
            }
        }
}

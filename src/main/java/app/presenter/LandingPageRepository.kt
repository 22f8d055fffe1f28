/*
 * Builds one query map from the page's arguments, the chosen filters and sort, and the page
 * number. It calls ApiGee's selection products endpoint synchronously inside a Single and turns
 * the response into a LandingPageResult. Products are mapped one by one to ProductViewModels. The
 * filters part is rebuilt on every page from the response's brand facets and a fixed list of sort
 * options, marking whatever the parameters chose. Nothing is cached, so each subscription sends a
 * new request.
 */
package app.presenter

import android.content.res.Resources
import app.filterparams.FilterParameters
import app.landingpage.LandingPageArgs
import app.landingpage.R
import com.brasanor.landingfilters.model.FilterItemModel
import com.brasanor.landingfilters.model.FilterModel
import com.brasanor.landingfilters.model.FiltersModel
import com.brasanor.landingfilters.model.MetaModel
import com.brasanor.landingfilters.model.PaginationModel
import com.brasanor.landingfilters.model.QuickFiltersModel
import com.brasanor.landingfilters.model.SortItemModel
import com.brasanor.mlapp.legacy.bean.Product as ListedProduct
import com.brasanor.mlapp.networking.ApiGee
import com.brasanor.mlapp.networking.payloads.ListProductsPayload
import com.brasanor.product.Product
import com.brasanor.product.ProductViewModel
import com.brasanor.wishlist.storage.WishlistInteractionCache
import io.reactivex.Single
import java.io.IOException

/** One page of a landing page's products, with the filters and sort options that it offers. */
class LandingPageResult(val products: List<ProductViewModel>, val filters: FiltersModel, val page: Int, val pages: Int)

/**
 * The landing page's products from ApiGee's landing list (v1/products/landing/): a selection, a search term,
 * a category or subcategory, narrowed by the chosen filters (brands), in the chosen sort order, a page at a time.
 */
class LandingPageRepository(private val apiGee: () -> ApiGee, private val resources: Resources) {

    /**
     * Runs the request only when the Single is subscribed, on the subscriber's thread, since
     * execute() blocks; a non-successful response or an empty body ends the Single with an
     * IOException carrying the HTTP code.
     */
    fun products(args: LandingPageArgs, parameters: FilterParameters, page: Int): Single<LandingPageResult> = Single.fromCallable {
        val query = HashMap<String, Any>()
        // Page arguments whose type is missing from QUERY_NAMES are dropped; known ones send their
        // values comma-joined, so a categories filter with values 12 and 34 becomes
        // category_id=12,34.
        args.filters.orEmpty().forEach { filter ->
            QUERY_NAMES[filter.type]?.let { name -> query[name] = filter.values.joinToString(",") }
        }
        args.searchTerm?.let { query["keyword"] = it }
        args.seller?.let { query["seller"] = it }
        // Chosen filters are grouped by type and their values merged, so two brand filters holding
        // a and b send brand=a,b; an unknown type keeps its own name, and a key already set from
        // the arguments or the seller is overwritten.
        parameters.filters.groupBy { it.type }.forEach { (type, filters) ->
            query[QUERY_NAMES[type] ?: type] = filters.flatMap { it.values }.joinToString(",")
        }
        // Only sent when a sort was chosen; otherwise the query has no sort key.
        parameters.sort()?.let { query["sort"] = sortKey(it) }
        query["page"] = page
        // Always the fixed page size, so each page holds at most PAGE_SIZE products.
        query["limit"] = PAGE_SIZE
        val response = apiGee().getSelectionProducts(query).execute()
        val payload = response.body()
        if (!response.isSuccessful || payload == null) throw IOException("Landing products: HTTP ${response.code()}")
        // The page number is echoed back and payload.pages becomes the page count; a missing
        // product list gives an empty page.
        LandingPageResult(payload.products.orEmpty().map(::toViewModel), filters(payload, args, parameters, page), page, payload.pages)
    }

    /**
     * Rebuilt for every page from this response's facets, so brand counts and selections follow
     * the latest answer.
     */
    private fun filters(payload: ListProductsPayload, args: LandingPageArgs, parameters: FilterParameters, page: Int): FiltersModel {
        // Each brand's label carries its count, e.g. a brand Acme with 12 products shows Acme
        // (12); its type is brand, which QUERY_NAMES sends back under the same name.
        val brands = payload.facets?.brands.orEmpty().map {
            FilterItemModel("", it.name, it.isSelected, "${it.name} (${it.quantity})", BRAND)
        }
        // The number shown as selected is how many facets the response marked selected.
        val brandFilter = FilterModel(resources.getString(R.string.filter_show_more), resources.getString(R.string.filter_brand),
            brands.count { it.isSelected }, MAX_DISPLAY_ITEMS, MAX_LABEL, brands)
        val chosen = parameters.sort()
        // Exactly one option is marked when the chosen sort matches both type and orientation,
        // e.g. price with desc marks only the third entry; with no sort chosen none is marked.
        val sorts = SORTS.map { (type, orientation, label) ->
            SortItemModel(orientation, resources.getString(label), chosen?.type == type && chosen.orientation == orientation, type)
        }
        // The selection is the value of the first selections filter among the page arguments, and
        // the brand filter is left out entirely when the response had no brand facets.
        return FiltersModel(
            MetaModel("1", args.searchTerm, PaginationModel(page, payload.totalRecords), null, null),
            emptyList(),
            args.filters.orEmpty().firstOrNull { it.type == "selections" }?.value,
            null,
            listOf(brandFilter).filter { it.values.isNotEmpty() },
            args.searchTerm,
            QuickFiltersModel("", emptyList()),
            sorts,
            args.filters.orEmpty()
        )
    }

    private fun toViewModel(p: ListedProduct): ProductViewModel {
        // Null when the product has no image; otherwise imagePath, the fixed size segment and the
        // file name, e.g. path/210x210/x.jpg.
        val image = p.image?.let { "${p.imagePath}/$IMAGE_SIZE/$it" }
        // Each product gets its own empty wishlist cache, and its tracking Product reuses the same
        // id, title, image, brand and price.
        return ProductViewModel(
            sku = p.id, title = p.title, brand = p.brand, price = p.price, imageUrl = image,
            sellerId = p.sellerId, sellerName = p.marketplaceSellerDescription, formattedInstallment = null,
            formattedPrice = null, wishlistCache = WishlistInteractionCache.Impl(mutableMapOf()),
            averageRating = p.reviewScore,
            infoTrackableProduct = Product(id = p.id, title = p.title, image = image, brand = p.brand, price = p.price),
            hasLoyaltyDiscount = false, algorithm = null, isInCashPrice = false, paymentMethodDescription = null,
            maxQuantity = null, categoryId = null
        )
    }

    companion object {
        const val PAGE_SIZE = 20
        private const val BRAND = "brand"
        private const val IMAGE_SIZE = "210x210"
        private const val MAX_DISPLAY_ITEMS = 5
        private const val MAX_LABEL = 30
        /**
         * Maps landing filter types to the query parameter names the endpoint takes; brand and
         * seller keep their own names.
         */
        private val QUERY_NAMES = mapOf("selections" to "selection_id", "categories" to "category_id",
            "subcategories" to "subcategory_id", "seller" to "seller", BRAND to BRAND)
        /**
         * Triples of sort type, orientation (empty when the type has none) and label resource, in
         * the order the options are listed.
         */
        private val SORTS = listOf(
            Triple("best_sellers", "", R.string.sort_best_sellers),
            Triple("price", "asc", R.string.sort_price_asc),
            Triple("price", "desc", R.string.sort_price_desc),
            Triple("rating", "", R.string.sort_rating),
            Triple("title", "", R.string.sort_title_az)
        )

        /** The server's name of a sort: its type, and its orientation when it has one ("price_asc"). */
        @JvmStatic
        fun sortKey(sort: SortItemModel): String = if (sort.orientation.isEmpty()) sort.type else "${sort.type}_${sort.orientation}"
    }
}

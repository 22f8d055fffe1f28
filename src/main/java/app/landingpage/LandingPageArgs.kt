package app.landingpage

import app.filterparams.FilterParameters
import app.landing.LandingDeepLinkData
import app.share.ShareType
import app.subcategory.SubcategoryModel
import com.brasanor.landingfilters.model.SortItemModel
import com.brasanor.mlapp.filters.models.presentation.models.Filter

/** What a landing page's products are asked with: where it came from, its filters, sort and page. */
data class LandingPageArgs(
    val subcategory: SubcategoryModel?,
    val deepLinkData: LandingDeepLinkData?,
    val searchTerm: String?,
    val filters: List<Filter>?,
    val pagePath: String,
    val uri: String?,
    val filterParameters: FilterParameters?,
    val page: Int?,
    val previousScreen: String?,
    val offset: Int,
    val sortOptions: List<SortItemModel>?,
    val shareType: ShareType?,
    val seller: String?
)

/** Whether the landing page reports which products were seen (remote setting "new_landing_page_track"). */
class NewLandingPageTrackConfiguration(val isEnabled: Boolean)

package mz.listitems

/** A row of the basket service screen's list. */
sealed class BasketServiceListItem

/** The list's heading. */
class BasketServiceHeaderItem : BasketServiceListItem()

/** The list's closing note. */
class BasketServiceFooterItem : BasketServiceListItem()

/** One option of the service (id 0 = none); its durations are kept as the texts the term shows. */
data class BasketServiceOptionItem(
    val id: Int = 0,
    val serviceName: String? = null,
    val description: String? = null,
    val price: String? = null,
    val durationYears: String? = null,
    val durationMonths: String? = null,
    val durationDays: String? = null,
    var selected: Boolean = false
) : BasketServiceListItem()

/** What the service screen loaded: more rows for its list and the product's picture. */
data class BasketServiceResult(val items: List<BasketServiceListItem>, val imageUrl: String?)

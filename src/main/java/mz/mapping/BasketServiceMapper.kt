/*
 * Turns a checkout service option into a list item, filling in defaults for values that may be
 * missing.
 */
package mz.mapping

import com.brasanor.checkout.model.BasketServiceOptionViewModel
import mz.listitems.BasketServiceOptionItem

/** A basket service's option as the service screen lists it. */
object BasketServiceMapper {
    /**
     * A missing id becomes 0 and a missing selected flag becomes false. Durations stay null or
     * become text, so 2 years gives "2".
     */
    @JvmStatic
    fun toOptionItem(option: BasketServiceOptionViewModel) = BasketServiceOptionItem(
        id = option.id ?: 0,
        serviceName = option.description,
        description = option.description,
        price = option.price,
        durationYears = option.durationYears?.toString(),
        durationMonths = option.durationMonths?.toString(),
        durationDays = option.durationDays?.toString(),
        selected = option.selected == true
    )
}

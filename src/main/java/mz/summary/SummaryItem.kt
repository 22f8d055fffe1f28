package mz.summary

import mz.checkoutitems.CheckoutItem

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** The order's totals: products, shipping, discount and what is paid. */
class SummaryItem(
    val products: String?,
    val shipping: String?,
    val discount: String?,
    val total: String?
) : CheckoutItem(7)

package mz.summary

import mz.checkoutitems.CheckoutItem

/** The order's totals: products, shipping, discount and what is paid. */
class SummaryItem(
    val products: String?,
    val shipping: String?,
    val discount: String?,
    val total: String?
) : CheckoutItem(7)

/*
 * Logs seller-page analytics as info lines: a page view by seller id and a product click. Either
 * seller id may print as null.
 */
package mz.sellertracker

import mz.logging.LogUtil

/** The seller page's views, for analytics (no analytics service here: the log). */
class SellerInformationTracker {
    fun track(sellerId: String?) = LogUtil.info("analytics: seller page viewed: $sellerId")

    fun trackProductClick(sellerId: String?, productId: String) =
        LogUtil.info("analytics: seller $sellerId product clicked: $productId")
}

/*
 * Records seller recommendation impressions only as info log lines, with product id and position.
 */
package mz.recommendation

import mz.logging.LogUtil

/** The seller's products shown as recommendations, for analytics (no analytics service here: the log). */
class SellerRecommendationsTracker {
    fun trackImpression(productId: String, position: Int) =
        LogUtil.info("analytics: seller recommendation shown: $productId at $position")
}

/*
 * Each value is one user action on the seller page. AboutClick says whether the about part should
 * close, and SeeMoreClick carries the seller name that the products filter is built from.
 */
package mz.sellercommand

/** What the user did on the seller's page. */
sealed class SellerCommand {
    /** The page opened, for the seller of this id. */
    data class Loaded(val sellerId: String?) : SellerCommand()
    data class AboutClick(val sellerIdentifier: String?, val shouldCollapse: Boolean) : SellerCommand()
    data class SeeMoreClick(val sellerName: String?, val url: String?) : SellerCommand()
    object Close : SellerCommand()
}

/*
 * Defines how the landing page's tracker and presenter see the page, the serializable payload a
 * deep link carries into it, and a reader that pulls that payload back out of the opening intent.
 * An opener puts a LandingDeepLinkData under EXTRA_DEEP_LINK_DATA and a flag under
 * EXTRA_OPEN_MAIN_ON_CLOSE. LandingPageViewArgs reads both back and falls back to null or false
 * when either is missing.
 */
package app.landing

import android.content.Intent
import app.receipt.ReceiptAction
import app.receipt.ReceiptLink
import app.share.ShareType
import java.io.Serializable

/** The landing page as its tracker and presenter see it. */
interface LandingPageView {
    val searchTerm: String?
    val typedTerm: String?
    val pagePath: String
    val screenTitle: String

    fun filterNames(): List<String>

    /** The basket changed: its bar, and a feedback message to show first. */
    fun onBasketUpdated(basketBar: ReceiptAction?, feedbackBar: ReceiptLink?)

    /** A feedback message; the basket bar comes back after it when [keepBasketBar]. */
    fun onFeedback(feedbackBar: ReceiptLink?, keepBasketBar: Boolean)
}

/** What a deep link into a landing page carries: its title, share type and seller. */
data class LandingDeepLinkData(
    private val title: String?,
    private val shareType: ShareType? = null,
    private val seller: String? = null
) : Serializable {
    fun title() = title
    fun shareType() = shareType
    fun seller() = seller
}

/** The landing page's arguments from the intent that opened it ("extra.deepLinkData", "extra.openMainOnClose"). */
class LandingPageViewArgs(private val intent: Intent?) {
    /**
     * The as? cast yields null, not an exception, when the extra is absent or holds an object of
     * another class.
     */
    fun deepLinkData(): LandingDeepLinkData? = intent?.getSerializableExtra(EXTRA_DEEP_LINK_DATA) as? LandingDeepLinkData

    /**
     * A null intent compares null with true, so the result is false, as it is when the extra was
     * never put.
     */
    fun shouldOpenMainOnClose(): Boolean = intent?.getBooleanExtra(EXTRA_OPEN_MAIN_ON_CLOSE, false) == true

    companion object {
        const val EXTRA_DEEP_LINK_DATA = "extra.deepLinkData"
        const val EXTRA_OPEN_MAIN_ON_CLOSE = "extra.openMainOnClose"
    }
}

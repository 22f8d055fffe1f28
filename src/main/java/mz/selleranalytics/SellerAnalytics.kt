/*
 * Two RxJava consumers that write analytics lines to the log: InputAnalytics reads the user's
 * commands, and OutputAnalytics reads the navigation that follows.
 */
package mz.selleranalytics

import io.reactivex.functions.Consumer
import mz.logging.LogUtil
import mz.sellercommand.SellerCommand
import mz.sellernavigation.Navigation

/** The seller page's clicks, for analytics (no analytics service here: the log). */
class InputAnalytics : Consumer<SellerCommand> {
    override fun accept(command: SellerCommand) {
        // Only the about and see-more clicks are logged; Loaded, Close and any other command do
        // nothing here.
        when (command) {
            is SellerCommand.AboutClick -> LogUtil.info("analytics: seller about: ${command.sellerIdentifier}")
            is SellerCommand.SeeMoreClick -> LogUtil.info("analytics: seller see more: ${command.sellerName}")
            else -> Unit
        }
    }
}

/** Where the seller page went, for analytics. */
class OutputAnalytics : Consumer<Navigation> {
    override fun accept(navigation: Navigation) {
        if (navigation is Navigation.ToProducts) LogUtil.info("analytics: seller products: ${navigation.filters}")
    }
}

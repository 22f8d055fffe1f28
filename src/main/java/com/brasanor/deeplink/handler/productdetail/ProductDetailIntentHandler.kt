/*
 * Forwards product-detail deep-link args to the inherited dispatch with isInAppDeeplink set to
 * false; ProductDetailInAppIntentHandler passes true instead.
 */
package com.brasanor.deeplink.handler.productdetail

import android.content.Context
import com.brasanor.deeplink.BasicDeepLink
import mz.productdetaildeeplink.ProductDetailDeepLinkArgs

@BasicDeepLink
object ProductDetailIntentHandler : ProductDetailDeepLinkHandler() {

    override fun handleDeepLink(context: Context, deepLinkArgs: ProductDetailDeepLinkArgs) {
        dispatch(context, deepLinkArgs, false)
    }
}

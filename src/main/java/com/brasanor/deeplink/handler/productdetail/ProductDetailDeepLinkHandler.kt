/*
 * Sealed base for the product-detail deep-link handlers, each holding its own
 * ProductDetailDeepLinkDispatcher. Subclasses implement handleDeepLink by calling dispatch with
 * their own in-app flag.
 */
package com.brasanor.deeplink.handler.productdetail

import android.content.Context
import com.airbnb.deeplinkdispatch.handler.DeepLinkHandler
import mz.productdetaildeeplink.ProductDetailDeepLinkArgs
import mz.productdetaildeeplink.ProductDetailDeepLinkDispatcher

sealed class ProductDetailDeepLinkHandler : DeepLinkHandler<ProductDetailDeepLinkArgs> {

    private val dispatcher = ProductDetailDeepLinkDispatcher()

    open fun dispatch(context: Context, args: ProductDetailDeepLinkArgs, isInAppDeeplink: Boolean) {
        dispatcher.dispatch(context, args, isInAppDeeplink)
    }
}

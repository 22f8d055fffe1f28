// Stand-in for DeepLinkDispatch 6.x's handler interface (not served here): a deep link target that gets the link's
// arguments instead of returning an Intent.
package com.airbnb.deeplinkdispatch.handler

import android.content.Context

interface DeepLinkHandler<T> {
    fun handleDeepLink(context: Context, deepLinkArgs: T)
}

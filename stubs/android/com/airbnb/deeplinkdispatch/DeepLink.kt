// Stand-in for DeepLinkDispatch's @DeepLink (com.airbnb:deeplinkdispatch 5.x/6.x is not served here): the URI
// templates a handler method answers; the app's DeepLinkDelegate (app.deeplink) holds the registry.
package com.airbnb.deeplinkdispatch

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
annotation class DeepLink(vararg val value: String)

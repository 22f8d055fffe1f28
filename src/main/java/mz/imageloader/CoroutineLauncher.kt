/*
 * A static entry point that Java can call, which builds a request from a builder block and loads
 * it into the view.
 */
package mz.imageloader

import android.widget.ImageView
import mz.image.ImageRequest
import mz.image.request

/** Starts an image request into a view (the app's image loader does the work off the main thread). */
object CoroutineLauncher {
    @JvmStatic
    fun request(view: ImageView, block: ImageRequest.ImageRequestBuilder.() -> Unit) = view.request(block)
}

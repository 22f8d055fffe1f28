/*
 * Loads a product picture into a view through ImageLoader with a plain request.
 */
package mz.image

import android.widget.ImageView
import javax.inject.Inject
import mz.imageloading.ImageLoader

/** Shows a product's picture (the app's image loader). */
class ProductImageLoader @Inject constructor() {
    fun load(imageView: ImageView, url: String?) {
        // A null or empty URL leaves the view untouched, with no placeholder set.
        if (!url.isNullOrEmpty()) ImageLoader.load(imageView, ImageRequest.builder().url(url).build())
    }
}

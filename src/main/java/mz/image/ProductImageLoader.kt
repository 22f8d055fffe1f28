package mz.image

import android.widget.ImageView
import javax.inject.Inject
import mz.imageloading.ImageLoader

// Written for the k4c2 part (issue 15): missing in the tree; only the members its callers use.
/** Shows a product's picture (the app's image loader). */
class ProductImageLoader @Inject constructor() {
    fun load(imageView: ImageView, url: String?) {
        if (!url.isNullOrEmpty()) ImageLoader.load(imageView, ImageRequest.builder().url(url).build())
    }
}

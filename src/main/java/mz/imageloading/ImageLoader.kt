/*
 * Translates an ImageRequest into Picasso calls through creator and loads the result into a view
 * or into a bitmap Target. Bitmap loads keep their Target in loading from the start of the load
 * until Picasso reports a result. ImageLoading.ImageLoadCallback passes each event through a chain
 * of defaults, so a caller overrides only the one name it needs.
 */
package mz.imageloading

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import com.squareup.picasso.Transformation
import mz.image.ImageRequest

/** Loads [ImageRequest]s with the app's image loader (Picasso), into a view or as a bitmap. */
object ImageLoader {

    /** Targets being loaded: Picasso keeps only weak references to them. */
    private val loading = mutableSetOf<Target>()

    @JvmStatic
    @JvmOverloads
    fun load(imageView: ImageView, request: ImageRequest, onError: (() -> Unit)? = null) {
        // The view overload reports only failure; success needs no action because Picasso has
        // already set the view's image.
        creator(imageView.context, request).into(imageView, object : Callback {
            override fun onSuccess() = Unit
            override fun onError() {
                onError?.invoke()
            }
        })
    }

    /** Loads the image as a bitmap and hands it to the callback. */
    @JvmStatic
    fun load(context: Context, request: ImageRequest, callback: ImageLoading.ImageLoadCallback) {
        val target = object : Target {
            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                // The target is removed on either outcome, so the set holds only loads that are
                // still pending.
                loading -= this
                callback.onBitmapLoaded(bitmap)
            }

            override fun onBitmapFailed(errorDrawable: Drawable?) {
                loading -= this
                // The error carries the request's URL, and the error drawable is passed along as
                // Picasso gives it.
                callback.onError(IllegalStateException("The image ${request.url} could not be loaded"), errorDrawable)
            }

            // Picasso calls this with the placeholder before the load starts, and it goes to the
            // callback's onPrepareLoad chain.
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) = callback.onPrepareLoad(placeHolderDrawable)
        }
        // The target is added before into, because Picasso can deliver an image from its memory
        // cache inside into itself; adding it afterwards would leave a finished target in the set.
        loading += target
        creator(context, request).into(target)
    }

    private fun creator(context: Context, request: ImageRequest): RequestCreator {
        // Picasso rejects an empty path, so a blank or missing URL is passed as null instead.
        val creator = Picasso.with(context).load(request.url?.takeIf { it.isNotBlank() })
        if (request.fit) creator.fit()
        when (request.scale) {
            ImageRequest.Scale.CENTER_CROP -> creator.centerCrop()
            ImageRequest.Scale.CENTER_INSIDE -> creator.centerInside()
            ImageRequest.Scale.NONE -> Unit
        }
        if (!request.fade) creator.noFade()
        // Skipping the cache means memory is neither read nor written and the network layer
        // bypasses its disk cache.
        if (request.skipCache) {
            creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).networkPolicy(NetworkPolicy.NO_CACHE)
        }
        // A placeholder or error drawable is set only when the request names one.
        request.placeholderRes?.let { creator.placeholder(it) }
        request.errorRes?.let { creator.error(it) }
        request.transformations.forEach { transformation ->
            creator.transform(object : Transformation {
                override fun transform(source: Bitmap): Bitmap =
                    transformation.apply(source).also { if (it !== source) source.recycle() }

                // The request's own key, so Picasso caches results with different parameters
                // separately.
                override fun key() = transformation.key
            })
        }
        return creator
    }
}

object ImageLoading {

    /** What a bitmap load reports. Override one name of each pair. */
    interface ImageLoadCallback {
        /**
         * A null bitmap is dropped. A non-null one goes from onLoaded to onSuccess, so overriding
         * only onSuccess still receives it.
         */
        fun onBitmapLoaded(bitmap: Bitmap?) {
            bitmap?.let(::onLoaded)
        }

        fun onLoaded(bitmap: Bitmap) = onSuccess(bitmap)

        fun onSuccess(bitmap: Bitmap) = Unit

        /**
         * Errors are ignored unless this is overridden.
         */
        fun onError(e: Exception?, errorDrawable: Drawable?) = Unit

        /**
         * The placeholder goes on to onPlaceholder, which does nothing by default.
         */
        fun onPrepareLoad(placeHolderDrawable: Drawable?) = onPlaceholder(placeHolderDrawable)

        fun onPlaceholder(placeHolderDrawable: Drawable?) = Unit
    }
}

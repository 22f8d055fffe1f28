/*
 * Describes an image load as an immutable request that ImageLoader turns into Picasso calls. The
 * nested builder collects flags and transformations, and build copies them into the request.
 * Several builder methods are aliases that set the same few flags. The extension functions below
 * build a request from a block and hand it, with an ImageView, to ImageLoader.
 */
package mz.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView
import androidx.annotation.DrawableRes
import mz.imageloading.ImageLoader

/** What to load into an image: the address and how it is fitted, shown and cached. */
class ImageRequest private constructor(builder: ImageRequestBuilder) {

    /**
     * Values are copied from the builder once, at build, so changing the builder later does not
     * alter this request.
     */
    val url: String? = builder.url
    val fit: Boolean = builder.fit
    val scale: Scale = builder.scale
    val fade: Boolean = builder.fade
    val skipCache: Boolean = builder.skipCache
    @DrawableRes val placeholderRes: Int? = builder.placeholderRes
    /**
     * toList takes a copy, so transformations added to the builder after build do not reach this
     * request.
     */
    val transformations: List<Transformation> = builder.transformations.toList()

    /**
     * errorRes is the one value set after build, through setErrorRes; ImageLoader passes it to
     * Picasso only when it is non-null.
     */
    @DrawableRes
    var errorRes: Int? = null
        private set

    /** The image shown when the load fails. */
    fun setErrorRes(@DrawableRes res: Int?) {
        errorRes = res
    }

    /**
     * NONE makes ImageLoader apply neither centerCrop nor centerInside.
     */
    enum class Scale { NONE, CENTER_CROP, CENTER_INSIDE }

    /** What tells one cached image from another. */
    sealed class Signature {
        class UrlSignature(val url: String) : Signature()
    }

    /** A change made to the loaded bitmap before it is shown. */
    sealed class Transformation {
        /**
         * Returns the bitmap to show; when it returns a different object, ImageLoader recycles the
         * source.
         */
        abstract fun apply(source: Bitmap): Bitmap
        /**
         * Picasso's cache key for the result, so two transformations that draw differently must
         * have different keys.
         */
        abstract val key: String

        enum class CornerType { ALL }

        /** Rounds the image's corners by [radius] px, inside a margin of [margin] px. */
        class RoundedCorners(val corners: CornerType, val radius: Int, val margin: Int) : Transformation() {
            /**
             * Every parameter is part of the key: RoundedCorners(ALL, 8, 2) gives
             * "rounded-ALL-8-2".
             */
            override val key = "rounded-$corners-$radius-$margin"

            override fun apply(source: Bitmap): Bitmap {
                // The output has the source's size, and ARGB_8888 keeps the area outside the
                // rounded rectangle transparent.
                val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    // The CLAMP shader paints each source pixel at its own position inside the
                    // shape being drawn.
                    shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                }
                // Inset by margin on every side: a 100x80 source with margin 4 gives the rectangle
                // (4, 4, 96, 76).
                val bounds = RectF(margin.toFloat(), margin.toFloat(),
                    (source.width - margin).toFloat(), (source.height - margin).toFloat())
                // The same radius is used on both axes, so the corners are circular.
                Canvas(output).drawRoundRect(bounds, radius.toFloat(), radius.toFloat(), paint)
                return output
            }
        }
    }

    class ImageRequestBuilder {
        var url: String? = null
        /**
         * Defaults: no fit, no scale, fade on, caches used, no placeholder and no transformations.
         */
        internal var fit = false
        internal var scale = Scale.NONE
        internal var fade = true
        internal var skipCache = false
        internal var placeholderRes: Int? = null
        internal val transformations = mutableListOf<Transformation>()

        /**
         * The URL is stored as given; ImageLoader turns a blank one into null.
         */
        fun url(url: String?) = apply { this.url = url }
        fun imageUrl(url: String?) = url(url)

        /** Resizes the image to the view's size. */
        fun fit() = apply { fit = true }
        fun centerCrop() = apply { scale = Scale.CENTER_CROP }
        fun centerInside() = apply { scale = Scale.CENTER_INSIDE }
        /**
         * fit and centerInside together: resized to the view and kept whole inside it.
         */
        fun fitCenter() = fit().centerInside()

        /**
         * Fading is on by default, so fadeIn and crossFade only matter after noCrossFade or
         * dontAnimate.
         */
        fun fadeIn() = apply { fade = true }
        fun crossFade() = fadeIn()
        fun noCrossFade() = apply { fade = false }
        fun dontAnimate() = noCrossFade()

        /** Fetches the image again instead of taking it from the caches. */
        fun skipCache() = apply { skipCache = true }

        /** Loads a bitmap (images are always loaded as bitmaps here). */
        fun asBitmap() = this

        /** The cache key of the image: Picasso keys its cache by the URL, which a URL signature names. */
        fun signature(signature: Signature) = this

        /**
         * With no argument this sets the shared DEFAULT_PLACEHOLDER drawable.
         */
        fun placeholder(@DrawableRes res: Int = DEFAULT_PLACEHOLDER) = apply { placeholderRes = res }

        /** The corner type of a rounding transformation. */
        fun transformation() = Transformation.CornerType.ALL
        /**
         * Transformations run in the order they are added, each on the previous one's output.
         */
        fun transform(transformation: Transformation) = apply { transformations += transformation }

        /** A product or banner image: fitted to the view, cropped to fill it, over the placeholder. */
        fun applyDefaults() = fit().centerCrop().placeholder()

        /**
         * The builder can be reused after build, because the request copies its values.
         */
        fun build() = ImageRequest(this)
    }

    companion object {
        @JvmStatic
        fun builder() = ImageRequestBuilder()

        /**
         * The placeholder drawable of the com.brasanor.mlapp resources.
         */
        internal val DEFAULT_PLACEHOLDER = com.brasanor.mlapp.R.drawable.placeholder_image
    }
}

/** Loads the image the block describes into this view. */
fun ImageView.request(block: ImageRequest.ImageRequestBuilder.() -> Unit) =
    ImageLoader.load(this, ImageRequest.builder().apply(block).build())

/**
 * Loads a request that was built already, with no error callback.
 */
fun ImageView.loadImage(request: ImageRequest) = ImageLoader.load(this, request)

/**
 * The same as request, under the name the screens use.
 */
fun ImageView.loadImage(block: ImageRequest.ImageRequestBuilder.() -> Unit) = request(block)

/** Loads the image at the address [url] gives; [onError] runs when it can't be loaded. */
fun ImageView.loadImage(onError: () -> Unit, url: () -> String?) =
    ImageLoader.load(this, ImageRequest.builder().url(url()).build(), onError)

/**
 * A top-level form of ImageLoader.load for callers that do not use the extensions.
 */
fun load(imageView: ImageView, request: ImageRequest) = ImageLoader.load(imageView, request)

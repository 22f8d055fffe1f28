/*
 * Displays one image source at a time, switching between a plain image view and a Lottie animation
 * view that both come from an inflated layout. setModel compares the incoming resource with the
 * current one, optionally shows the placeholder first, then dispatches on the resource kind to a
 * helper that fills one view and hides the other. Remote bitmaps go through ImageLoader with fit
 * and centerInside options read once from XML attributes, and BitmapLoadCallback writes the result
 * or the placeholder back into the image view.
 */
package com.brasanor.component.imageview.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.brasanor.component.imageview.view.ImageView.ComponentModel
import com.brasanor.component.imageview.view.ImageView.ImageResource
import mz.image.ImageRequest
import mz.imageloading.ImageLoader
import mz.imageloading.ImageLoading as ImageTarget
import mz.imageview.R
import mz.views.hide
import mz.views.show

class ImageViewComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookup defers findViewById until first use; property initializers run before the init
     * block, so an eager lookup would run before the layout is inflated and find nothing.
     */
    private val imageViewLazy = lazy { findViewById<android.widget.ImageView>(R.id.image_view) }
    private val animationViewLazy = lazy { findViewById<LottieAnimationView>(R.id.animation_view) }

    private val imageView by imageViewLazy
    private val animationView by animationViewLazy

    /**
     * Set only from XML attributes in init and read by loadBitmap for every remote request.
     */
    private var fit = false
    private var centerInside = false

    private var model: ComponentModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.image_view, this, true)

        with(context.obtainStyledAttributes(attrs, R.styleable.ImageViewComponent)) {
            fit = getBoolean(R.styleable.ImageViewComponent_fit, false)
            centerInside = getBoolean(R.styleable.ImageViewComponent_centerInside, false)
            recycle()
        }
    }

    /**
     * The early return compares only res with ==, so a model whose res equals the current one is
     * ignored entirely, even if its placeholder or startWithPlaceholder differ.
     */
    fun setModel(model: ComponentModel) {
        // Nothing to do when the same resource is already shown
        if (this.model?.res == model.res) return
        this.model = model

        if (model.startWithPlaceholder) {
            imageView.setImageResource(model.placeholderDrawable)
        }

        model.res.also { res ->
            when (res) {
                is ImageResource.Bitmap -> loadBitmap(res.url)
                is ImageResource.Lottie -> loadLottie(
                    model.placeholderDrawable,
                    res.url,
                    res.animated
                )
                is ImageResource.Embedded -> showResource(res.icon)
                is ImageResource.LottieEmbedded -> loadRawAnimation(res.icon)
                is ImageResource.LottieJson -> loadJsonAnimation(res.json)
            }
        }
    }

    /**
     * The image drawable is replaced and the image view is shown in place of the animation view.
     */
    private fun showResource(icon: Int) {
        imageView.setImageResource(icon)
        animationView.hide()
        imageView.show()
    }

    private fun loadRawAnimation(@RawRes raw: Int) {
        animationView.setAnimation(raw)
        // Pinning the range to frame 0 and pausing shows the embedded animation as a still first
        // frame.
        animationView.setMinAndMaxFrame(0, 0)
        animationView.pauseAnimation()
        animationView.show()
        imageView.hide()
    }

    private fun loadJsonAnimation(json: String) {
        animationView.show()
        imageView.hide()
        animationView.setAnimationFromJson(json, null)
        animationView.playAnimation()
    }

    private fun loadBitmap(url: String) {
        animationView.hide()
        imageView.show()
        // Each option is added only when its flag is set, so with both attributes false the
        // request carries just the url and noCrossFade.
        ImageRequest.ImageRequestBuilder()
            .url(url)
            .noCrossFade()
            .let {
                when {
                    fit -> it.fit()
                    else -> it
                }
            }
            .let {
                when {
                    centerInside -> it.centerInside()
                    else -> it
                }
            }
            .build()
            .let { request ->
                ImageLoader.load(context, request, BitmapLoadCallback())
            }
    }

    private fun loadLottie(
        placeholderDrawable: Int,
        url: String,
        animated: Boolean?
    ) {
        with(animationView) {
            // Load failures are ignored
            setFailureListener { }
            setFallbackResource(placeholderDrawable)
            // The url doubles as the cache key, and the placeholder drawable is the fallback shown
            // if loading fails.
            setAnimationFromUrl(url, url)

            // Swap the image for the animation once it has loaded
            addLottieOnCompositionLoadedListener {
                imageView.hide()
                animationView.show()
            }

            // Only an explicit true plays; false and null both freeze the animation on frame 0.
            if (animated == true) {
                playAnimation()
            } else {
                setMinAndMaxFrame(0, 0)
                pauseAnimation()
            }
        }
    }

    inner class BitmapLoadCallback : ImageTarget.ImageLoadCallback {
        override fun onBitmapLoaded(bitmap: Bitmap?) {
            imageView.setImageBitmap(bitmap)
        }

        override fun onError(e: Exception?, errorDrawable: Drawable?) {
            // Reads model when the error arrives, so the placeholder comes from the most recently
            // set model, and nothing changes if no model was set.
            model?.placeholderDrawable?.let(imageView::setImageResource)
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }
}

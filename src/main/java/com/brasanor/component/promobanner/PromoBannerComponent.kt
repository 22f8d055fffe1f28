/*
 * Shows a tappable promo banner. Calling bind colours the background and both texts from the
 * model, loads the image from its URL, and makes a tap anywhere on the view emit the model's
 * action through output. The layout is inflated in init, and the lazy view lookups depend on it
 * being there.
 */
package com.brasanor.component.promobanner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import mz.image.request
import mz.promo.PromoBannerAction
import mz.promo.PromoBannerModel
import mz.promo.R
import com.jakewharton.rxrelay2.PublishRelay
import mz.util.format

class PromoBannerComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A PublishRelay passes each action only to the subscribers present at the moment of the tap.
     */
    val output: PublishRelay<PromoBannerAction> = PublishRelay.create()

    private val mainLayout: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.main_layout)
    }
    private val txtTitle: TextView by lazy {
        findViewById<TextView>(R.id.txt_title)
    }
    private val txtDescription: TextView by lazy {
        findViewById<TextView>(R.id.txt_description)
    }
    private val imgAction: ImageView by lazy {
        findViewById<ImageView>(R.id.img_action)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.promobanner_component_layout, this, true)
    }

    fun bind(model: PromoBannerModel) {
        mainLayout.setBackgroundColor(model.backgroundColor)

        txtTitle.apply {
            // Title and description both use the model's textColor.
            text = model.title.format()
            setTextColor(model.textColor)
        }

        txtDescription.apply {
            text = model.description.format()
            setTextColor(model.textColor)
        }

        imgAction.request {
            url = model.imageUrl
            applyDefaults()
        }

        // The listener is set on the whole component, and each bind replaces the previous one, so
        // only the latest model's action is emitted.
        setOnClickListener {
            output.accept(model.action)
        }
    }
}

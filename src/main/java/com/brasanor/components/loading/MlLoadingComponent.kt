/*
 * A LinearLayout that inflates a loading layout into itself and, when bound to a LoadingModel,
 * shows an optional logo and description, styles the text, tints and loops an animation, and
 * recolors the container from the current theme. Theme updates arrive through themeObservable.
 * That subscription lives in a CompositeDisposable that is cleared on each bind and when the view
 * leaves the window. Views are found in the inflated layout, so binding works only after
 * construction has inflated it.
 */
package com.brasanor.components.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.brasanor.mlapp.animation.MlAnimationView
import com.brasanor.theme.model.Theme
import mz.components.R
import io.reactivex.disposables.CompositeDisposable
import mz.loading.LoadingModel
import mz.loading.LoadingType
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.view.updateVisibility

class MlLoadingComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ThemeAware by ThemeAware.ThemeHolder(context) {

    /**
     * With attachToRoot true, the layout's views become children of this view, so every
     * findViewById below resolves inside it.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.ml_loading_component, this, true)
    }

    /**
     * Holds only the theme subscription from the latest bind; it is cleared on rebind and on
     * detach.
     */
    private val loadingHelper = CompositeDisposable()

    /**
     * clear() rather than dispose() keeps the container usable, so a later bind after reattaching
     * can add a new subscription.
     */
    override fun onDetachedFromWindow() {
        loadingHelper.clear()
        super.onDetachedFromWindow()
    }

    /**
     * Description text gets grayscaleSlot1 for LOADING and grayscaleSlot6 for any other type; only
     * LOADING also paints loading_group with baseSlot1.
     */
    private fun applyLoadingStyle(theme: Theme, type: LoadingType) {
        findViewById<TextView>(R.id.txt_ml_loading_comp_description)
            .setTextColor(if (type == LoadingType.LOADING) theme.grayscaleSlot1 else theme.grayscaleSlot6)
        if (type == LoadingType.LOADING) {
            findViewById<View>(R.id.loading_group).setBackgroundColor(theme.baseSlot1)
        }
    }

    fun bindComponentModel(componentModel: LoadingModel) {
        // A null theme, or a model without a loading type, leaves the views unchanged.
        fun applyThemeToLoading(theme: Theme?) {
            if (theme != null) {
                componentModel.loadingType()
                    ?.let { applyLoadingStyle(theme, it) }
            }
        }
        // Each call replaces the previous theme subscription, so binding the same view again
        // drops the earlier one.
        loadingHelper.clear()
        loadingHelper.add(themeObservable.subscribe({ applyThemeToLoading(it) }, LogUtil::e))

        // Later theme emissions for a LOADING type repaint this same container with baseSlot1.
        componentModel.backgroundColor()?.let { findViewById<FrameLayout>(R.id.loading_group).setBackgroundColor(it) }
        // A null or empty description hides the text view and leaves its previous text in place.
        val hasText = !componentModel.description().isNullOrEmpty()
        val descriptionView = findViewById<TextView>(R.id.txt_ml_loading_comp_description)
        val animationView = findViewById<MlAnimationView>(R.id.anim_ml_loading_comp)

        // A null logoVisible counts as hidden.
        findViewById<View>(R.id.img_logo).updateVisibility { componentModel.logoVisible() == true }
        descriptionView.updateVisibility { hasText }

        if (hasText) {
            descriptionView.text = componentModel.description()
        }

        componentModel.textAppearance()?.let {
            TextViewCompat.setTextAppearance(descriptionView, it)
        }

        // textColor is a color resource id resolved against the context, and it tints the
        // animation, not the description.
        componentModel.textColor()?.let {
            animationView.applyTint(ContextCompat.getColor(context, it))
        }

        // With no loading type or no source, no animation is started.
        componentModel.loadingType()
            ?.source
            ?.let { animationView.playLoop(it) }
    }
}

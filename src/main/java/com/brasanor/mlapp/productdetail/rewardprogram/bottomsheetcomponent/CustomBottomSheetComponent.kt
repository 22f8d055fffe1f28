/*
 * Renders a bottom sheet body from a ComponentModel: bind fills the texts, picks a remote or
 * resource icon, lays it out by IconPosition and hands the buttons to a lazily built list adapter.
 * Icon layouts clone the root's constraints, re-anchor the view with id ResIds.background and then
 * adjust the image margins. Button delegates share the output subject, so callers subscribe to it
 * for Action events, and setLoadingVisible swaps content and loading views independently of bind.
 */
package com.brasanor.mlapp.productdetail.rewardprogram.bottomsheetcomponent

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasanor.mlapp.productdetail.rewardprogram.bottomsheetcomponent.CustomBottomSheet.ComponentModel
import com.brasanor.mlapp.productdetail.rewardprogram.bottomsheetcomponent.CustomBottomSheet.ComponentModel.ButtonModel
import com.brasanor.mlapp.productdetail.rewardprogram.bottomsheetcomponent.CustomBottomSheet.ComponentModel.IconPosition
import com.brasanor.theme.model.Theme
import io.reactivex.Observable
import mz.custombottomsheet.Action
import mz.custombottomsheet.ButtonsAdapterFactory
import mz.custombottomsheet.ButtonsAdapterFactoryAlt
import io.reactivex.subjects.PublishSubject
import mz.databinding.ComponentBottomSheetBinding
import mz.extensions.toPx
import mz.extensions.toStyledText
import mz.imageloading.ImageLoader
import mz.imageloading.ImageLoading
import mz.image.ImageRequest
import mz.resources.ResIds
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import mz.theme.ThemeAware
import mz.dd.gone
import mz.viewext.setDrawableRes
import mz.dd.setMargins
import mz.views.show
import mz.viewext.visible

/**
 * Bottom sheet content with title, subtitle, optional description and icon, and a list of buttons.
 *
 * @deprecated use the new component in package: com.brasanor.foundation.component.bottomsheetinfo.custom
 */
@Deprecated("Use the new component in package: com.brasanor.foundation.component.bottomsheetinfo.custom")
class CustomBottomSheetComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {
    private val themeHolder = ThemeAware.ThemeHolder(context)

    /**
     * Both button adapter factories receive this subject; as a PublishSubject it only delivers
     * actions emitted after a subscriber attaches.
     */
    val output: PublishSubject<Action> = PublishSubject.create()

    private val binding =
        ComponentBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Used for IconPosition.NONE and as the fallback when a remote icon fails to load: background
     * pinned to the parent's top, image hidden.
     */
    private fun applyNoneIconLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        constraintSet.connect(ResIds.background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.applyTo(binding.root)

        binding.image.setMargins(0.toPx(), 20.toPx(), 0.toPx(), 0.toPx())
        binding.image.gone()
    }

    private fun loadIcon(iconUrl: String, model: ComponentModel) {
        val imageRequest = ImageRequest.builder().apply {
            url(iconUrl)
            asBitmap()
            centerInside()
        }.build()

        // Success re-applies the model's position with the bitmap, while failure switches to the
        // no-icon layout whatever position the model asked for.
        ImageLoader.load(context, imageRequest, object : ImageLoading.ImageLoadCallback {
            override fun onSuccess(bitmap: Bitmap) {
                applyIconPosition(model.iconPosition, bitmap)
            }

            override fun onError(exception: Exception?, errorDrawable: Drawable?) {
                applyNoneIconLayout()
            }

            override fun onPlaceholder(placeHolderDrawable: Drawable?) {
                // no-op
            }
        })
    }

    /**
     * Only replaces the drawable when a bitmap is given, so bind's call without one keeps any
     * image already set from iconRes.
     */
    private fun applyIconPosition(iconPosition: IconPosition, bitmap: Bitmap? = null) {
        if (bitmap != null) {
            binding.image.setImageDrawable(BitmapDrawable(resources, bitmap))
        }

        when (iconPosition) {
            IconPosition.NONE -> applyNoneIconLayout()
            IconPosition.INSIDE -> applyInsideIconLayout()
            IconPosition.OUTSIDE -> applyOutsideIconLayout()
        }
    }

    private fun applyInsideIconLayout() {
        binding.image.show()
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        constraintSet.connect(ResIds.background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.applyTo(binding.root)

        binding.image.setMargins(0.toPx(), 20.toPx(), 0.toPx(), 0.toPx())
    }

    /**
     * Unlike the inside layout, the background's top is anchored to the guide_start guideline and
     * the image gets no top margin.
     */
    private fun applyOutsideIconLayout() {
        binding.image.show()
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        constraintSet.connect(ResIds.background, ConstraintSet.TOP, ResIds.guide_start, ConstraintSet.TOP, 0)
        constraintSet.applyTo(binding.root)

        binding.image.setMargins(0.toPx(), 0.toPx(), 0.toPx(), 0.toPx())
    }

    /**
     * Built on first access in setUpButtons and then kept, so repeated bind calls reuse one
     * adapter and just replace its items.
     */
    private val adapterLazy: Lazy<ListDelegationAdapter<List<ButtonModel>>> = lazy {
        ListDelegationAdapter(ButtonsAdapterFactory(output).create(), ButtonsAdapterFactoryAlt(output).create())
    }

    private val adapter by adapterLazy

    private fun setUpButtons(model: ComponentModel) {
        binding.buttons.layoutManager = LinearLayoutManager(context)
        binding.buttons.adapter = adapter
        adapter.setItems(model.buttons)
    }

    /**
     * The loading view and the content toggle from the same flag in opposite directions; content
     * is given View.INVISIBLE as its hidden state rather than being removed.
     */
    fun setLoadingVisible(show: Boolean) {
        binding.loading.visible { show }
        binding.content.visible(View.INVISIBLE) { !show }
    }

    fun bind(model: ComponentModel) {
        binding.title.text = model.title.toStyledText()
        binding.subtitle.text = model.subtitle.toStyledText()
        // The description shows only for a non-null, non-empty value; the result of visible is
        // used to set the text, which stays null when absent.
        binding.description.visible { model.description.isNullOrEmpty().not() }
            .text = model.description?.toStyledText()

        // A remote icon URL wins over iconRes: also returns the non-null URL, so the resource
        // branch runs only when icon is null.
        model.icon?.also { loadIcon(it, model) }
            ?: model.iconRes?.also { binding.image.setDrawableRes(it) }
        // Applied right away without a bitmap; a successful remote load applies the same position
        // again with the loaded image.
        applyIconPosition(model.iconPosition)

        setUpButtons(model)
    }

    override fun observeTheme(): Observable<Theme> = themeHolder.observeTheme()
}

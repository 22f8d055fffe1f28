/*
 * Renders a bottom sheet built from an icon area, a list of body rows and a close button, and
 * reports user actions on the public output subject. render fills the body first through an
 * adapter built lazily from that subject, then places the icon, then wires the close button. The
 * icon's position selects one of three layouts. Each layout rewrites the background's top
 * constraint with a ConstraintSet and sets the image's visibility and margins. A remote icon
 * changes the layout only when the image loader calls back, and it falls back to the header layout
 * on error.
 */
package com.brasanor.foundation.component.bottomsheetinfo.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasanor.foundation.component.bottomsheetinfo.custom.model.CustomBottomSheet.ComponentModel
import com.brasanor.foundation.component.bottomsheetinfo.custom.model.CustomBottomSheet.ComponentModel.CloseButtonModel
import com.brasanor.foundation.component.bottomsheetinfo.custom.model.CustomBottomSheet.ComponentModel.IconModel
import com.brasanor.foundation.component.bottomsheetinfo.custom.model.CustomBottomSheet.ComponentModel.IconModel.IconPosition
import com.brasanor.theme.model.Theme
import mz.dd.gone
import mz.views.hide
import mz.dd.setMargins
import mz.dd.setResource
import mz.views.show
import mz.dd.visibilityWhen
import mz.theme.ThemeAware
import mz.si.R
import mz.imageloading.ImageLoading.ImageLoadCallback
import mz.imageloading.ImageLoader
import mz.ui.AdapterFactory
import mz.image.ImageRequest
import mz.wi.ItemMapper
import mz.xi.Action
import mz.xi.Item
import mz.yi.CustomBottomSheetBinding
import mz.dimens.dp

class CustomBottomSheetComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ThemeAware {
    private val themeProvider = ThemeAware.ThemeHolder(context)
    /**
     * Fed here by the close button and handed to AdapterFactory, so the body rows' actions share
     * the same stream.
     */
    val output: io.reactivex.subjects.PublishSubject<Action> = io.reactivex.subjects.PublishSubject.create()
    private val binding: CustomBottomSheetBinding =
        CustomBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built on first use; setupBody touches it on every render, even when it attaches nothing.
     */
    private val adapter: com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter<Item> by lazy { AdapterFactory(output).create() }

    /**
     * Used for NONE, for any other non-image position and for failed downloads: the image leaves
     * the layout, and the background's top is tied to the parent top.
     */
    private fun applyHeaderLayout() {
        binding.headerDivider.hide()
        val constraintSet = ConstraintSet()

        // Cloning copies the root's current constraints, so applying the set changes only the
        // background's top link.
        constraintSet.clone(binding.root)
        constraintSet.connect(R.id.background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.applyTo(binding.root)

        binding.image.setMargins(dp(0), dp(20), dp(0), dp(0))
        binding.image.gone()
    }

    /**
     * Same background anchoring as the header layout, but the image is shown with a 20dp top
     * margin.
     */
    private fun applyInsideLayout() {
        binding.image.show()
        val constraintSet = ConstraintSet()

        constraintSet.clone(binding.root)
        constraintSet.connect(R.id.background, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.applyTo(binding.root)

        binding.image.setMargins(dp(0), dp(20), dp(0), dp(0))
    }

    private fun applyOutsideLayout() {
        binding.image.show()
        val constraintSet = ConstraintSet()

        constraintSet.clone(binding.root)
        // The background's top follows guide_start instead of the parent top, and the image loses
        // its top margin.
        constraintSet.connect(R.id.background, ConstraintSet.TOP, R.id.guide_start, ConstraintSet.TOP, 0)
        constraintSet.applyTo(binding.root)

        binding.image.setMargins(dp(0), dp(0), dp(0), dp(0))
    }

    /**
     * A bitmap is passed only for downloaded icons; resource icons set the image beforehand and
     * pass null, so the current drawable stays.
     */
    private fun applyIcon(iconPosition: IconPosition, bitmap: Bitmap? = null) {
        bitmap?.let {
            binding.image.setImageDrawable(BitmapDrawable(resources, it))
        }
        // The divider is gone for every position; the header layout then also calls hide on it.
        binding.headerDivider.gone()

        // The else branch sends NONE and any other position to the header layout.
        when (iconPosition) {
            IconPosition.OUTSIDE -> applyOutsideLayout()
            IconPosition.INSIDE -> applyInsideLayout()
            else -> applyHeaderLayout()
        }
    }

    private fun setupBody(model: ComponentModel) {
        val items = ItemMapper.map(model)

        // The layout manager and adapter are attached only when there are items, so an empty body
        // leaves the recycler unset; the items are always set, so an empty body clears the rows
        // of an earlier render.
        if (items.isNotEmpty()) {
            binding.recycler.layoutManager = LinearLayoutManager(context)
            binding.recycler.adapter = adapter
        }
        adapter.setItems(items)
    }

    private fun setupCloseButton(closeButton: CloseButtonModel) {
        // Visibility is recomputed on every render.
        binding.closeButton.visibilityWhen {
            closeButton.showCloseButton
        }
        // This replaces any earlier listener, so a click sends the action from the latest render.
        binding.closeButton.setOnClickListener {
            output.onNext(Action.Close(closeButton.action))
        }
    }

    private fun setupExternalIcon(icon: IconModel) {
        val imageRequest = ImageRequest.builder()
            .apply {
                url(icon.url)
                centerCrop()
                skipCache()
            }
            .build()

        // Until a callback arrives, the layout from the previous render stays in place.
        ImageLoader.load(context, imageRequest, object : ImageLoadCallback {
            override fun onLoaded(bitmap: Bitmap) {
                applyIcon(icon.iconPosition, bitmap)
            }

            override fun onError(e: Exception?, errorDrawable: Drawable?) {
                // A failed load removes the image through the header layout, whatever position was
                // asked for.
                applyHeaderLayout()
            }

            override fun onPlaceholder(placeHolderDrawable: Drawable?) {
                // Placeholders leave the view unchanged.
                Unit
            }
        })
    }

    private fun setupIcon(icon: IconModel) {
        val iconPosition = icon.iconPosition

        // NONE skips loading entirely; applyIcon sends it to the header layout.
        if (iconPosition == IconPosition.NONE) {
            applyIcon(iconPosition)

            return
        }

        // A URL takes precedence over a resource id.
        if (icon.url != null) {
            setupExternalIcon(icon)
        } else {
            setupResourceIcon(icon)
        }
    }

    private fun setupResourceIcon(icon: IconModel) {
        // Without a resource id, the image keeps whatever drawable it already had, and the layout
        // is still applied.
        icon.iconRes?.let {
            binding.image.setResource(it)
        }

        applyIcon(icon.iconPosition)
    }

    fun render(model: ComponentModel) {
        // The body is set before the icon, and the close button is set last.
        setupBody(model)
        setupIcon(model.icon)
        setupCloseButton(model.closeButton)
    }

    override fun observeTheme(): io.reactivex.Observable<Theme> {
        return themeProvider.observeTheme()
    }
}

/*
 * Custom app bar view that inflates its own layout in init and exposes settable properties whose
 * setters push each new value straight into the inflated child views. Color strings go through
 * parseColor, which logs any failure and falls back to a theme default, and a resulting color of 0
 * is taken as "leave unchanged". Action icons are built as ImageViews inside actionsContentView.
 * They are tinted when created from the current iconsColor and retinted whenever iconsColor
 * changes, so iconsColor and actions can be set in either order and the icons still end up tinted.
 */
package com.brasanor.pmob.megazord.interfaces.android.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.brasanor.pmob.megazord.frameworks.miniapp.model.Miniapp

import mz.xa.ColorIds
import mz.resources.LayoutIds
import mz.miniapphost.LogContext
import mz.orientationres.ViewIds
import mz.actions.MiniappAction
import mz.color.ColorResolver
import mz.ui.DimensionConverter
import mz.image.loadImage
import mz.logging.Logger

class MiniappHostAppbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Child lookups are lazy so they run only after init has inflated the layout; property
     * initializers run before the init block, so eager lookups would find no views.
     */
    private val appbarParentView: ConstraintLayout by lazy {
        findViewById(ViewIds.appbar_parent_content)
    }

    private val titleView: TextView by lazy {
        findViewById(ViewIds.appbar_title)
    }

    private val logoView: ImageView by lazy {
        findViewById(ViewIds.appbar_logo_img)
    }

    private val subtitleView: TextView by lazy {
        findViewById(ViewIds.appbar_subtitle)
    }

    private val navigationIconView: ImageView by lazy {
        findViewById(ViewIds.appbar_navigation_btn)
    }

    private val actionsContentView: LinearLayoutCompat by lazy {
        findViewById(ViewIds.appbar_actions_content)
    }

    /**
     * Reused buffer that resolveAttribute fills with the borderless ripple background given to
     * every action icon.
     */
    private val resolvedValue = TypedValue()

    @DrawableRes
    var navigationIcon: Int? = null
        set(value) {
            field = value
            // A null icon leaves whatever image the button already shows.
            value?.let {
                navigationIconView.setImageResource(it)
            }
        }

    var navImageTitle: Miniapp.Navbar.NavImageTitle? = null
        set(value) {
            field = value
            value?.let { setupNavImageTitle(it) }
        }

    var setOnClickNavigation: () -> Unit = {}
        set(value) {
            field = value
            // Each assignment replaces the button's listener, so only the latest lambda runs on
            // click.
            navigationIconView.setOnClickListener {
                value()
            }
        }

    var iconsColor: String? = null
        set(value) {
            field = value
            applyIconsColor(value)
        }

    var backgroundColor: String? = null
        set(value) {
            field = value
            applyBackgroundColor(value)
        }

    var actions: List<MiniappAction> = emptyList()
        set(value) {
            field = value
            setupActionsIcons(value)
        }

    init {
        LayoutInflater.from(context)
            .inflate(LayoutIds.miniapp_host_appbar_component, this)
    }

    /**
     * Returns the parsed color; on any exception it logs the error and returns the theme's
     * miniappLightBackground color instead, so callers never receive the exception.
     */
    private fun parseColor(color: String?): Int {
        return try {
            ColorResolver.parseHexColor(
                color,
                context,
                ColorIds.miniappLightBackground
            )
        } catch (exception: Exception) {
            with(Logger) {
                LogContext.current().error("MiniappHostAppBar: parseHexColorToBin error: $exception")
            }

            ColorResolver.defaultColor(context, ColorIds.miniappLightBackground)
        }
    }

    private fun applyBackgroundColor(colorHex: String?) {
        // A null string changes nothing here, unlike applyIconsColor, which still passes null on
        // to parseColor.
        colorHex?.let {
            val color = parseColor(it)
            // A result of 0 skips the update and keeps the current background.
            if (color != 0) {
                appbarParentView.setBackgroundColor(color)
            }
        }
    }

    private fun applyIconsColor(colorHex: String?) {
        try {
            val color = parseColor(colorHex)

            if (color != 0) {
                val colorStateList = ColorStateList.valueOf(color)

                logoView.imageTintList = colorStateList
                navigationIconView.imageTintList = colorStateList
                titleView.setTextColor(colorStateList)
                subtitleView.setTextColor(colorStateList)
                // Icons that already exist are retinted here; icons created later read iconsColor
                // themselves in setupActionsIcons.
                setTintColorsOnActionsItems(colorStateList)
            }
        } catch (exception: Exception) {
            with(Logger) {
                LogContext.current().error("MiniappHostAppBar: setTintColorsOnItems error: $exception")
            }
            ColorResolver.defaultColor(context, ColorIds.miniappLightBackground)
        }
    }

    private fun setTintColorsOnActionsItems(colorStateList: ColorStateList) {
        // Children that are not ImageViews are skipped by the safe cast.
        for (index in 0 until actionsContentView.childCount) {
            (actionsContentView.getChildAt(index) as? ImageView)
                ?.imageTintList = colorStateList
        }
    }

    private fun setupActionsIcons(actions: List<MiniappAction>) {
        // The ripple resource id is resolved once per call and applied to every icon built below.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, resolvedValue, true)

        // Children are removed only for an empty list; a non-empty list adds its icons after any
        // already present.
        if (actions.isEmpty()) {
            actionsContentView.removeAllViews()
        }
        val color = parseColor(iconsColor)
        // Each icon is 24dp square with a 16dp end margin, and the same params object is attached
        // to every icon.
        val width = DimensionConverter.dpToPx(context.resources, 24f)
        val height = DimensionConverter.dpToPx(context.resources, 24f)
        val params = LinearLayoutCompat.LayoutParams(width, height).apply {
            marginEnd = DimensionConverter.dpToPx(context.resources, 16f)
        }

        actions.forEach { action ->
            ImageView(context).apply {
                loadImage {
                    // Actions without an icon URL still get an ImageView, but no URL is requested
                    // for it.
                    action.iconUrl()?.let { url(it) }
                }
                setOnClickListener { invokeOnActionClick(action, this) }
                setBackgroundResource(resolvedValue.resourceId)
                if (color != 0) {
                    imageTintList = ColorStateList.valueOf(color)
                }
                layoutParams = params
                actionsContentView.addView(this)
            }
        }
    }

    private fun invokeOnActionClick(action: MiniappAction, view: View) {
        action.onClick().invoke()
    }

    private fun setupNavImageTitle(navImageTitle: Miniapp.Navbar.NavImageTitle) {
        logoView.apply {
            loadImage {
                // A null imageUrl means no URL is requested, but alt still becomes the content
                // description below.
                navImageTitle.imageUrl?.let { url(it) }

                fitCenter()
            }

            contentDescription = navImageTitle.alt
        }
    }
}

/*
 * Draws a single chip with text, an optional icon and a tinted background, and emits a Click
 * action carrying the bound model when the container is tapped. Inset padding comes from styled
 * attributes once, during construction. bind stores the model, then sets the text, icon and
 * accessibility description, and asks the theme holder to refresh. Each emitted theme reaches
 * setTheme, which uses the stored model to pick the selected or unselected colors. A color set in
 * the model's style overrides the theme slot.
 */
package com.brasanor.component.chip

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.brasanor.theme.model.Theme
import mz.accessibility.TextViewHelper
import io.reactivex.Observable
import mz.dimension.DimensionUtils
import io.reactivex.disposables.CompositeDisposable
import mz.imageloader.CoroutineLauncher
import mz.logging.LogUtil
import mz.theme.ThemeAware
import mz.view.ViewUtils

class ChipComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
), ThemeAware {

    private val themeHolder = ThemeAware.ThemeHolder(context)
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * These lookups are lazy, but init inflates the layout before chipContainer is first read, so
     * they resolve against the inflated views.
     */
    private val chipContainerLazy = lazy { findViewById<ConstraintLayout>(R.id.chip_container) }
    private val chipTextLazy = lazy { findViewById<TextView>(R.id.chip_text) }
    private val chipIconLazy = lazy { findViewById<ImageView>(R.id.chip_icon) }
    private val output: io.reactivex.subjects.PublishSubject<Chip.Action.Click> = io.reactivex.subjects.PublishSubject.create()

    private var currentModel: ChipModel? = null

    private val insetPaddingLeft: Int
    private val insetPaddingTop: Int
    private val insetPaddingRight: Int
    private val insetPaddingBottom: Int

    private val chipContainer: ConstraintLayout
        get() = chipContainerLazy.value

    private val chipIcon: ImageView
        get() = chipIconLazy.value

    private val chipText: TextView
        get() = chipTextLazy.value

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.chip, this, true)
        // When attrs is null, every getDimension below falls back to its dp default.
        val styledAttrArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ChipComponent, 0, 0
        )
        // getDimension returns pixels as a float, and toInt truncates it: 12dp at a density of
        // 2.75 gives 33px.
        insetPaddingLeft = styledAttrArray.getDimension(
            R.styleable.ChipComponent_chipInsetPaddingLeft,
            DimensionUtils.dpToPx(12f)
        ).toInt()
        insetPaddingTop = styledAttrArray.getDimension(
            R.styleable.ChipComponent_chipInsetPaddingTop,
            DimensionUtils.dpToPx(8f)
        ).toInt()
        insetPaddingRight = styledAttrArray.getDimension(
            R.styleable.ChipComponent_chipInsetPaddingRight,
            DimensionUtils.dpToPx(12f)
        ).toInt()
        insetPaddingBottom = styledAttrArray.getDimension(
            R.styleable.ChipComponent_chipInsetPaddingBottom,
            DimensionUtils.dpToPx(8f)
        ).toInt()
        chipContainer.setPadding(
            insetPaddingLeft,
            insetPaddingTop,
            insetPaddingRight,
            insetPaddingBottom
        )
        // Recycled only after the last read, because the array cannot be used once recycled.
        styledAttrArray.recycle()

        val subscription = observeTheme().subscribe(::setTheme, LogUtil::e)
        disposables.add(subscription)
        // With attachToRoot true, inflate returns this component itself, so the disposables are
        // tied to this view.
        ViewUtils.disposeOnDetach(disposables, view)
    }

    override fun observeTheme(): Observable<Theme> = themeHolder.observeTheme()

    override fun refresh() {
        themeHolder.refresh()
    }

    fun bind(model: ChipModel) {
        this.currentModel = model
        bindText(model.text, model.wordLength, model.style.textAppearance)
        setIcon(model.icon)
        setAccessibilityDescription(model)
        // Called after currentModel is replaced, so that colors applied in setTheme reflect the
        // new selected state.
        refresh()

        // The listener is replaced on each bind, so a click always reports the most recently bound
        // model.
        chipContainer.setOnClickListener { onChipClicked(model, it) }
    }

    fun getOutput() = output

    fun setChipAccessibilityDelegate(delegate: AccessibilityDelegateCompat) {
        ViewCompat.setAccessibilityDelegate(chipContainer, delegate)
    }

    private fun onChipClicked(model: ChipModel, view: View) {
        getOutput().onNext(Chip.Action.Click(model))
    }

    private fun applyColors(textColorInt: Int, containerColorInt: Int) {
        chipText.setTextColor(textColorInt)
        chipIcon.imageTintList = ColorStateList.valueOf(textColorInt)
        // mutate lets this tint apply to this chip only and not to other users of the same
        // drawable. If the drawable cannot be loaded, the background is left unchanged.
        val chipDrawable = AppCompatResources.getDrawable(context, R.drawable.chip_bg)?.mutate()
        chipDrawable?.apply {
            val wrapped = DrawableCompat.wrap(this)
            DrawableCompat.setTint(wrapped, containerColorInt)
            chipContainer.background = wrapped
        }
    }

    /**
     * A null style color means the model sets no override, so the given theme slot is used
     * instead.
     */
    private fun Int?.colorOrDefault(default: Int): Int = this ?: default

    private fun bindText(text: String, wordLength: WordLength, textAppearance: Int) {
        // -1 means no text appearance is set, and the current appearance is kept.
        if (textAppearance != -1) {
            TextViewCompat.setTextAppearance(chipText, textAppearance)
        }
        // Texts longer than the limit are cut and end with an ellipsis
        chipText.text =
            if (text.length > wordLength.maxLength)
                // The result is exactly maxLength characters long: with maxLength 10, a
                // 14-character text becomes its first 7 characters plus "...". Text of exactly
                // maxLength is kept unchanged. The cut needs maxLength of at least 3.
                text.substring(0, wordLength.maxLength - 3) + "..."
            else text
    }

    private fun setIcon(icon: String?) {
        // The icon is only shown and loaded when there is an icon to load
        ViewUtils.ifVisible(ViewUtils.showIf(chipIcon) { !icon.isNullOrBlank() }) {
            // The loader is only called when showIf has left the icon visible, that is, when the
            // url is not null or blank.
            CoroutineLauncher.request(it) { url(icon) }
        }
    }

    private fun setTheme(theme: Theme) {
        // Without a bound model no colors are applied, so the chip waits for bind and a later
        // theme emission.
        currentModel?.let {
            // Selected chips default to grayscaleSlot1 text on a baseSlot1 background; unselected
            // chips default to grayscaleSlot6 text on a grayscaleSlot1 background.
            if (it.selected) {
                applyColors(
                    it.style.selectedTextColor.colorOrDefault(theme.grayscaleSlot1),
                    it.style.selectedBackgroundColor.colorOrDefault(theme.baseSlot1)
                )
            } else {
                applyColors(
                    it.style.textColor.colorOrDefault(theme.grayscaleSlot6),
                    it.style.backgroundColor.colorOrDefault(theme.grayscaleSlot1)
                )
            }
        }
    }

    private fun setAccessibilityDescription(model: ChipModel) {
        // The description is set on the clickable container and includes the selected state as
        // well as the text.
        TextViewHelper.setDescription(chipContainer, model.text, model.selected)
    }
}

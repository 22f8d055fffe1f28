/*
 * Shows a paged carousel. setModels fills a ViewPager2 from the page models, links a tab indicator
 * and wires the primary button. Each page change relabels the button, emits PageSelected and
 * animates the background toward that page's colour. The button moves forward one page, or emits
 * Finish on the last page.
 */
package com.brasanor.component.orientationcarousel.view

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brasanor.component.PrimaryButtonComponent
import com.brasanor.component.orientationcarousel.model.OrientationCarousel
import mz.ab.CarouselItemMapper
import mz.theme.ThemeAware
import mz.xa.ColorIds
import mz.resources.LayoutIds
import mz.xa.StringIds
import mz.orientationres.ViewIds
import mz.ya.OrientationCarouselAdapter
import mz.za.UiEvents

class OrientationCarouselComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), ThemeAware by ThemeAware.ThemeHolder(context) {

    /**
     * Single event stream: both the page listener and the button click push into it, and output
     * hands out this same subject.
     */
    private val uiEvents: io.reactivex.subjects.PublishSubject<UiEvents> = io.reactivex.subjects.PublishSubject.create()

    val output: io.reactivex.subjects.PublishSubject<UiEvents>
        get() = uiEvents

    /**
     * Each getter runs findViewById on every access, so it only resolves after the init block has
     * inflated the layout.
     */
    private val container: ConstraintLayout get() = findViewById(ViewIds.root_component_orientation)
    private val button: PrimaryButtonComponent get() = findViewById(ViewIds.btn_primary)
    private val viewPager: ViewPager2 get() = findViewById(ViewIds.view_pager)
    private val indicator: TabLayout get() = findViewById(ViewIds.indicator)

    init {
        LayoutInflater.from(context).inflate(LayoutIds.component_orientation_carousel, this, true)
    }

    private class PageChangeListener(
        private val models: List<OrientationCarousel.ComponentModel>,
        private val component: OrientationCarouselComponent,
        private val pager: ViewPager2,
        private val activity: FragmentActivity
    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val model = models[position]
            // Starts from the colour currently painted on the container, not from a stored
            // previous-page colour.
            val color = (component.container.background as ColorDrawable).color
            val buttonText = model.buttonText
            // A null or blank buttonText falls back to the next string resource.
            val text =
                if (buttonText.isNullOrBlank()) pager.context.getString(StringIds.next) else buttonText
            if (component.button.text != text) component.button.text = text
            component.output.onNext(UiEvents.PageSelected(model, position))
            // dark alone is not enough: dark = true with darkColor = null still animates to
            // base_slot_1.
            if (model.dark && model.darkColor != null)
                component.animateBackground(activity, color, model.darkColor)
            else
                component.animateBackground(
                    activity,
                    color,
                    ContextCompat.getColor(pager.context, ColorIds.base_slot_1)
                )
        }
    }

    fun setModels(activity: FragmentActivity, models: List<OrientationCarousel.ComponentModel>) {
        indicator.setBackgroundColor(Color.TRANSPARENT)
        viewPager.apply {
            // The adapter gets items built only from image, title and description; the button and
            // colour fields are read from models by the listener.
            adapter = OrientationCarouselAdapter(
                activity,
                models.map { CarouselItemMapper.create(it.image, it.title, it.description) }
            )
            setBackgroundColor(Color.TRANSPARENT)
            val listener = PageChangeListener(models, this@OrientationCarouselComponent, this, activity)
            registerOnPageChangeCallback(listener)
        }

        // Attached after the adapter is set, since TabLayoutMediator requires one; the empty
        // lambda leaves the tabs unlabelled.
        TabLayoutMediator(indicator, viewPager) { _, _ -> }.attach()
        button.setOnClickListener {
            // With 3 models, taps on pages 0 and 1 advance, and a tap on page 2 (2 + 1 < 3 is
            // false) emits Finish; an empty list emits Finish at once.
            if (viewPager.currentItem + 1 < models.size) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else {
                uiEvents.onNext(UiEvents.Finish)
            }
        }
    }

    private fun animateBackground(activity: FragmentActivity, @ColorInt colorFrom: Int, @ColorInt colorTo: Int) {
        // Equal colours skip the animator, so there is no needless redraw.
        if (colorFrom == colorTo) return
        // ArgbEvaluator blends each colour channel over 250 ms, and each frame writes the same
        // value to the container and the status bar.
        ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            duration = 250
            addUpdateListener {
                container.setBackgroundColor(it.animatedValue as Int)
                activity.window.statusBarColor = it.animatedValue as Int
            }
            start()
        }
    }

    companion object
}

/*
 * Draws a highlight behind the selected item of a ListenableBottomNavigationView, which it finds
 * by id among its siblings. On attach it finds the target from the targetBottomNavigation
 * attribute, keeps its BottomNavigationMenuView, copies its elevation and registers an index
 * listener. Each selection moves indicatorRect, animated through ObjectAnimator calling the @Keep
 * rect setters. onDraw clips the background, whose bounds cover the whole menu view, to that
 * rectangle, so only the slice under the selected item shows. The selected index survives save and
 * restore through SavedState and is applied again after layout.
 */
package com.brasanor.mlapp.base.legacy.ui.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.appcompat.content.res.AppCompatResources
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import mz.logging.LogUtil
import app.resources.R
import com.google.android.material.bottomnavigation.BottomNavigationMenuView

class BottomNavigationViewIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * Resource id of the navigation view to follow, or -1 when the attribute is absent;
     * onAttachedToWindow logs an error for -1.
     */
    private val targetId: Int
    /**
     * Spans the whole menu view; onDraw clips it to indicatorRect.
     */
    private val background: Drawable
    /**
     * Set on attach and cleared on detach; moveTo does nothing while it is null.
     */
    private var menuView: BottomNavigationMenuView? = null
    /**
     * Recorded even when it cannot be applied yet, so a later measure or post can place the
     * indicator.
     */
    private var selectedIndex = 0
    /**
     * The shown region in this view's coordinates; the rect setters change it in place during
     * animation.
     */
    private var indicatorRect: Rect = Rect()
    private var animator: AnimatorSet? = null

    /**
     * Animates each edge from indicatorRect to destination; ObjectAnimator finds setRectLeft and
     * the other setters by reflection from the names "rectLeft" and so on, so renaming them stops
     * the animation. Example: moving from an item spanning 0..120 to one spanning 120..240
     * animates left 0→120 and right 120→240 over config_shortAnimTime.
     */
    private fun startAnimation(destination: Rect) {
        val currentAnimator = animator
        // Cancelling first stops two animators writing the same edges at once.
        currentAnimator?.cancel()
        val newAnimator = AnimatorSet()
        animator = newAnimator
        val start = indicatorRect
        val rectLeft = ObjectAnimator.ofInt(this, "rectLeft", start.left, destination.left)
        val rectRight = ObjectAnimator.ofInt(this, "rectRight", start.right, destination.right)
        val rectTop = ObjectAnimator.ofInt(this, "rectTop", start.top, destination.top)
        val rectBottom = ObjectAnimator.ofInt(this, "rectBottom", start.bottom, destination.bottom)
        newAnimator.playTogether(rectLeft, rectRight, rectTop, rectBottom)
        newAnimator.interpolator = FastOutSlowInInterpolator()
        newAnimator.duration =
            this.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        val newAnimation = animator
        newAnimation?.start()
    }

    @Keep
    fun setRectBottom(bottom: Int) {
        indicatorRect.bottom = bottom
        invalidateRect(indicatorRect)
    }

    @Keep
    fun setRectLeft(left: Int) {
        indicatorRect.left = left
        invalidateRect(indicatorRect)
    }

    @Keep
    fun setRectRight(right: Int) {
        indicatorRect.right = right
        invalidateRect(indicatorRect)
    }

    @Keep
    fun setRectTop(top: Int) {
        indicatorRect.top = top
        invalidateRect(indicatorRect)
    }

    /**
     * postInvalidate can be called from any thread; the setters pass indicatorRect itself, so the
     * assignment changes nothing for them.
     */
    private fun invalidateRect(destination: Rect) {
        indicatorRect = destination
        postInvalidate()
    }

    /**
     * Child edges are relative to the menu view, so its left offset is added. Example: menu left
     * 16 and child spanning 200..300 gives a rect of 216..316 from 0 to the menu height. A missing
     * menu view or an index out of range leaves the rect as it is.
     */
    private fun moveTo(index: Int, animate: Boolean) {
        selectedIndex = index
        val parent = menuView
        if (parent != null && parent.childCount >= 1 && index < parent.childCount) {
            val child = parent.getChildAt(index)
            val left: Int = child.left + parent.left
            val right: Int = child.right + parent.left
            // Resetting the bounds each time keeps the drawable aligned if the menu view has been
            // moved or resized.
            background.setBounds(parent.left, parent.top, parent.right, parent.bottom)
            val newRect = Rect(left, 0, right, parent.height)
            if (animate) {
                startAnimation(newRect)
            } else {
                invalidateRect(newRect)
            }
        }
    }

    private fun showError(message: String) {
        LogUtil.log(message)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val target = this.targetId
        if (target == -1) {
            val message = "invalid target id $target, did you set the app:targetBottomNavigation attribute?"
            showError(message)
        } else {
            // Only siblings under the direct parent are searched for the target id.
            val parentView = parent as? View
            if (parentView == null) {
                val message = "Impossible to find the view using $parent"
                showError(message)
            } else {
                val targetBottomNavigation = parentView.findViewById<View?>(this.targetId)
                if (targetBottomNavigation !is ListenableBottomNavigationView) {
                    val message =
                        "Invalid view $targetBottomNavigation, the app:targetBottomNavigation has to be a ListenableBottomNavigationView"
                    showError(message)
                } else {
                    // If several children are BottomNavigationMenuView, the last one wins.
                    var index = 0
                    val childCount = targetBottomNavigation.childCount
                    while (index < childCount) {
                        val child = targetBottomNavigation.getChildAt(index)
                        if (child is BottomNavigationMenuView) {
                            menuView = child
                        }
                        ++index
                    }
                    // With equal elevation, child order rather than elevation decides which of the
                    // two is drawn on top.
                    elevation = targetBottomNavigation.elevation
                    targetBottomNavigation.addIndexListener { index ->
                        moveTo(index, true)
                    }
                    // Posting waits until after the pending layout, when child bounds are known;
                    // no animation, so a restored index shows at once.
                    post { moveTo(selectedIndex, false) }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        menuView = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Only the part of the full-width background inside indicatorRect is painted.
        canvas.clipRect(indicatorRect)
        background.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Placing it again after every measure keeps the rect aligned when sizes change, without
        // animation.
        moveTo(selectedIndex, false)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is BottomNavigationViewIndicator.SavedState) {
            super.onRestoreInstanceState(state.superState)
            // Only the index is restored here; the move happens on the next measure or attach.
            selectedIndex = state.savedIndex
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = BottomNavigationViewIndicator.SavedState(super.onSaveInstanceState())
        savedState.savedIndex = selectedIndex
        return savedState
    }

    /**
     * Writes savedIndex after the superclass state; the Parcel constructor must read it back in
     * the same order.
     */
    class SavedState : BaseSavedState {
        var savedIndex: Int = 0

        constructor(state: Parcelable?) : super(state)

        constructor(source: Parcel) : super(source) {
            val index = source.readInt()
            savedIndex = index
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(savedIndex)
        }

        companion object SavedStateCompanion {
            @Keep
            @JvmField
            val CREATOR: Parcelable.Creator<BottomNavigationViewIndicator.SavedState> =
                object : Parcelable.Creator<BottomNavigationViewIndicator.SavedState> {
                    override fun createFromParcel(source: Parcel): BottomNavigationViewIndicator.SavedState {
                        return BottomNavigationViewIndicator.SavedState(source)
                    }

                    override fun newArray(size: Int): Array<BottomNavigationViewIndicator.SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    /**
     * clipableBackground is read first as a drawable reference and otherwise as a color; both fall
     * back to a transparent ColorDrawable.
     */
    init {
        if (attrs == null) {
            this.targetId = -1
            this.background = ColorDrawable(0)
        } else {
            val array = context.obtainStyledAttributes(attrs, R.styleable.BottomNavigationViewIndicator)
            this.targetId =
                array.getResourceId(R.styleable.BottomNavigationViewIndicator_targetBottomNavigation, -1)
            val clipableBackground =
                array.getResourceId(R.styleable.BottomNavigationViewIndicator_clipableBackground, -1)
            if (clipableBackground != -1) {
                background =
                    AppCompatResources.getDrawable(context, clipableBackground) ?: ColorDrawable(0)
            } else {
                val color = array.getColor(R.styleable.BottomNavigationViewIndicator_clipableBackground, 0)
                background = ColorDrawable(color)
            }

            // Recycling returns the TypedArray after every attribute has been read.
            array.recycle()
        }
    }
}

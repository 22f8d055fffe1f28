package com.brasanor.component.hackyviewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import mz.logging.LogUtil

// Exceptions thrown while handling touch events are logged and the event is reported as not handled.
class HackyViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * Any Exception from the pager's touch handling is logged and reported as not handled instead
     * of crashing.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = try {
        super.dispatchTouchEvent(ev)
    } catch (e: Exception) {
        LogUtil.e(e); false
    }

    /**
     * Only IllegalArgumentException is caught here; other exceptions still propagate.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        LogUtil.e(e); false
    }
}

// Stand-in for the page-indicator library's animator (the library is not served here): slides the
// selected dot to a page.
package mz.fj

import android.animation.ValueAnimator

object IndicatorAnimator {
    private const val DURATION = 250L

    @JvmStatic
    fun animateTo(view: BaseIndicatorView, page: Int) {
        val from = view.indicatorOptions.slidePosition
        view.currentPosition = page
        ValueAnimator.ofFloat(from, page.toFloat()).apply {
            duration = DURATION
            addUpdateListener { view.slideTo(it.animatedValue as Float) }
        }.start()
    }
}

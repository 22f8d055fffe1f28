package mz.indicator

import com.brasanor.foundation.component.carouselindicator.IndicatorView
import mz.fj.IndicatorAnimator

/** Slides the indicator's selected dot to the page. */
fun IndicatorView.animateTo(page: Int) = IndicatorAnimator.animateTo(this, page)

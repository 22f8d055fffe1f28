/*
 * Binds ProductWindowDisplayCarouselComponent with three products and checks its IndicatorView and
 * the actions from output. The component is then invoked with a large adapter position. The
 * position is expected to map back to one of the three products, with the indicator moved to
 * match.
 */
package com.brasanor.component.productwindowdisplaycarousel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.brasanor.foundation.component.carouselindicator.IndicatorView
import core.productwindowdisplay.ProductWindowDisplayModel
import mz.qi.CarouselAction
import mz.qi.CarouselModel
import mz.windowdisplay.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The products carousel goes round: it starts on the first product, and a page it snaps to is reported as that product's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductWindowDisplayCarouselComponentTest {

    private fun product(id: String) = ProductWindowDisplayModel(id, "Produto $id", "R$ 10,00", "Marca", "http://localhost/$id.jpg")

    @Test
    fun `it starts on the first product and reports the product of the page it snaps to`() {
        val items = listOf(product("1"), product("2"), product("3"))
        val carousel = ProductWindowDisplayCarouselComponent(ApplicationProvider.getApplicationContext())
        val actions = mutableListOf<CarouselAction>()
        carousel.output.subscribe { actions += it }
        val indicator = carousel.findViewById<IndicatorView>(R.id.indicator)

        carousel.bind(CarouselModel(title = "Destaques", items = items))
        // The indicator stands at 0 right after bind, before any snap is reported.
        assertEquals(0, indicator.currentPosition)

        // the snap listener's report: an adapter position past the first round of pages
        carousel(3 * 1000 / 2 + 4)
        // The invoked position is 1504, and 1504 modulo the three products is 1, so the action
        // carries index 1 with the second product.
        assertEquals(listOf<CarouselAction>(CarouselAction.ItemSelected(1, items[1])), actions)
        assertEquals(1, indicator.currentPosition)
    }
}

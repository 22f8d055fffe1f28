/*
 * Renders BannerCarouselComponent with three banners and then invokes it with a large page
 * position, as a snap would report it. The one action it emits names the banner that was reached
 * and its position.
 */
package com.brasanor.foundation.component.bannercarousel

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import mz.banner.Banner
import mz.qi.CarouselAction
import mz.qi.CarouselModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The banner carousel: each banner is read out with its place among them, and the page it comes to reports that banner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerCarouselComponentTest {

    @Test
    fun `a page it comes to reports its banner, labelled with its place`() {
        val carousel = BannerCarouselComponent(ApplicationProvider.getApplicationContext())
        val actions = mutableListOf<CarouselAction>()
        carousel.getOutput().subscribe { actions += it }
        val banners = listOf("Ofertas", "Celulares", "Móveis").map { Banner(it, "http://localhost/$it.jpg") }

        carousel.render(CarouselModel(title = "Destaques", banners = banners))
        // 3 * 1000 / 2 + 5 is 1505, and 1505 modulo three banners is 2, the expected position of
        // the third banner.
        carousel(3 * 1000 / 2 + 5)

        val reached = actions.single() as CarouselAction.BannerClicked
        assertEquals(2, reached.position)
        // The content description is the banner's title, then its place counted from 1, then the
        // total.
        assertEquals("Móveis, banner 3 de 3", reached.banner.contentDescription())
    }
}

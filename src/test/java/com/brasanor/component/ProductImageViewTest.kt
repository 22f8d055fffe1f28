/*
 * Binds one ProductImageView with the same image request and a series of badge lists, then reads
 * which of the four badge slots are visible after each bind. The binds run in order on one view,
 * so each check also shows what the bind before it left behind.
 */
package com.brasanor.component

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.brasanor.product.Badge
import mz.image.ImageRequest
import shared.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A product's picture shows the badges meant for the image in known places; two badges in one place change nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductImageViewTest {

    private val view = ProductImageView(ApplicationProvider.getApplicationContext(), null)
    private val request = ImageRequest.builder().url("http://localhost/p.jpg").build()
    private fun shown() = listOf(R.id.badge1, R.id.badge2, R.id.badge3, R.id.badge4)
        .map { view.findViewById<View>(it).visibility == View.VISIBLE }

    @Test
    fun `only image badges in a known place show, and two in one place leave them as they were`() {
        view.bind(request, listOf(
            Badge("image", "http://localhost/frete.png", "top_left", "Frete grátis"),
            Badge("text", "http://localhost/oferta.png", "top", "Oferta"),
            Badge("image", "http://localhost/novo.png", "center", "Novo")
        ))
        // Only the image-typed badge placed at top_left shows, in the first slot, while the text
        // badge and the image badge at center leave every other slot hidden.
        assertEquals(listOf(true, false, false, false), shown())

        view.bind(request, listOf(
            Badge("image", "http://localhost/a.png", "bottom", ""),
            Badge("image", "http://localhost/b.png", "bottom", "")
        ))
        // Two image badges that both ask for bottom leave the slots exactly as the first bind set
        // them, with the first slot still visible.
        assertEquals(listOf(true, false, false, false), shown())

        // A bind with no badge list hides all four slots.
        view.bind(request)
        assertEquals(listOf(false, false, false, false), shown())
    }
}

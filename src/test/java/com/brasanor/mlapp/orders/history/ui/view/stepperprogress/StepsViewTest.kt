/*
 * Builds a StepsView with three steps and progress 0, lays it out 1000 pixels wide at its own
 * height, and draws its indicators child into a bitmap. NATIVE graphics mode makes Robolectric
 * render real pixels, so the test scans the bitmap's middle row for any pixel exactly equal to
 * red, the bullet colour, which differs from the black bar colour.
 */
package com.brasanor.mlapp.orders.history.ui.view.stepperprogress

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.brasanor.mlapp.orders.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The order's step bar: the steps not yet reached are drawn in the bullet colour it is given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StepsViewTest {

    @Test
    fun `steps not yet reached take the bullet colour`() {
        val steps = StepsView(ApplicationProvider.getApplicationContext())
            .barColor(Color.BLACK)
            .bulletColor(Color.RED)
            .setSteps(listOf(
                StepsView.StepItem("Pedido", 0f, "01/02"),
                StepsView.StepItem("Enviado", 0.5f, "03/02"),
                StepsView.StepItem("Entregue", 1f, "05/02")
            ), 0f)
        // An UNSPECIFIED height lets the view choose its own; the indicators must end up with a
        // non-zero size, since createBitmap throws on a zero width or height.
        steps.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        steps.layout(0, 0, steps.measuredWidth, steps.measuredHeight)
        val indicator = steps.findViewById<View>(R.id.steps_view_indicators)
        val bitmap = Bitmap.createBitmap(indicator.width, indicator.height, Bitmap.Config.ARGB_8888)

        indicator.draw(Canvas(bitmap))

        // The middle row is scanned, where the bar and bullets are expected to cross.
        val middle = bitmap.height / 2
        assertTrue((0 until bitmap.width).any { bitmap.getPixel(it, middle) == Color.RED })
    }
}

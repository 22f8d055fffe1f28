/*
 * Drives a ProductQuantityStepperComponent through its plus and minus buttons and records every
 * action it emits on output. The subscription in init is made before any bind or click, so the
 * list holds everything each test causes. JUnit builds a fresh instance for each test method, so
 * neither the stepper nor the list is shared between the two tests.
 */
package com.brasanor.component

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import shared.model.ProductQuantityStepperAction
import shared.model.QuantityModel
import shared.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The basket item's quantity stepper: it stays between 1 and the stock, and minus at 1 asks to remove the item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductQuantityStepperComponentTest {

    private val stepper = ProductQuantityStepperComponent(ApplicationProvider.getApplicationContext())
    private val actions = mutableListOf<ProductQuantityStepperAction>()

    init {
        stepper.output.subscribe { actions += it }
    }

    private fun click(id: Int) = stepper.findViewById<View>(id).performClick()
    private val shown get() = stepper.findViewById<TextView>(R.id.txt_quantity).text.toString()

    @Test
    fun `plus stops at the most in stock and minus at one asks to remove the item`() {
        // Quantity 1 with a stock of 2, so a single plus reaches the limit.
        stepper.bindModel(QuantityModel(quantity = 1, maxQuantity = 2, initialQuantity = 1))

        click(R.id.btn_quantity_more)
        assertEquals("2", shown)
        // At 2, equal to maxQuantity, the plus button is disabled.
        assertFalse(stepper.findViewById<View>(R.id.btn_quantity_more).isEnabled)

        click(R.id.btn_quantity_less)
        // The first minus goes from 2 to 1. The second, made at 1, does not lower the quantity
        // further but emits Remove, so the shown text stays 1.
        click(R.id.btn_quantity_less)
        assertEquals("1", shown)
        // Changed carries the old quantity and then the new one: 1 to 2 after the plus, 2 to 1
        // after the first minus, followed by Remove.
        assertEquals(
            listOf(
                ProductQuantityStepperAction.Changed(1, 2),
                ProductQuantityStepperAction.Changed(2, 1),
                ProductQuantityStepperAction.Remove
            ),
            actions
        )
    }

    @Test
    fun `a reset goes back to the first quantity`() {
        stepper.bindModel(QuantityModel(quantity = 3, maxQuantity = 5, initialQuantity = 3))
        click(R.id.btn_quantity_more)
        // resetQuantity goes back to initialQuantity 3 even after the plus raised it to 4.
        stepper.resetQuantity()
        assertEquals("3", shown)
    }
}

/*
 * Drives the product action button through several bind calls on one instance and reads back its
 * enabled state, the visibility of its action view and stepper, its layout height and text
 * metrics, and the actions it emits on output. Each case binds models in a row, so it checks that
 * a later model overrides whatever an earlier one set.
 */
package com.brasanor.component

import android.app.Application
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import mz.productbutton.Action
import mz.productbutton.ActionKind
import mz.productbutton.ButtonModel
import mz.productbutton.ButtonStyle
import mz.productbutton.ContainerType
import mz.dimens.dp
import mz.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The product's action button: what it is active for, and the action a tap reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductActionButtonComponentTest {

    /**
     * JUnit makes a new instance of the test class for each test method, so each test starts from
     * a freshly built button.
     */
    private val button = ProductActionButtonComponent(ApplicationProvider.getApplicationContext())

    @Test
    fun `in a product list only a basket action leaves the button active`() {
        // With a LIST container the kind decides: ONE_CLICK leaves the button disabled and
        // ADD_TO_CART enables it. A model with no style disables it again, whatever its kind.
        button.bind(ButtonModel("Comprar já", ActionKind.ONE_CLICK, ButtonStyle.BTN_SOLID_LARGE_SUPPORT_SLOT_3, containerType = ContainerType.LIST))
        assertFalse(button.isEnabled)

        button.bind(ButtonModel("Adicionar à sacola", ActionKind.ADD_TO_CART, ButtonStyle.BTN_SOLID_LARGE_SUPPORT_SLOT_3, containerType = ContainerType.LIST))
        assertTrue(button.isEnabled)

        button.bind(ButtonModel("Adicionar à sacola", ActionKind.ADD_TO_CART, null))
        assertFalse(button.isEnabled)
    }

    @Test
    fun `a tap reports the button's action, and a quantity shows the stepper instead`() {
        val actions = mutableListOf<Action>()
        // The subscription is made before any bind or click, so the list ends up holding exactly
        // the action from the one click below.
        button.output.subscribe { actions += it }

        button.bind(ButtonModel("Comprar", ActionKind.ADD_TO_CART_GO_TO_CART, ButtonStyle.BTN_SOLID_LARGE_SUPPORT_SLOT_3))
        button.findViewById<View>(R.id.btn_action).performClick()
        assertEquals(listOf<Action>(Action.AddToCartGoToCart), actions)

        // isQuantityVisible swaps the plain action for the stepper. The action view goes GONE
        // rather than INVISIBLE, and the stepper becomes VISIBLE.
        button.bind(ButtonModel("Comprar", ActionKind.ADD_TO_CART, ButtonStyle.BTN_SOLID_LARGE_SUPPORT_SLOT_3, isQuantityVisible = true))
        assertEquals(View.GONE, button.findViewById<View>(R.id.btn_action).visibility)
        assertEquals(View.VISIBLE, button.stepper.visibility)
    }

    @Test
    fun `a large style after a mini one shows the button at full size`() {
        button.bind(ButtonModel("Comprar", ActionKind.ADD_TO_CART, ButtonStyle.BTN_SOLID_MINI_SUPPORT_SLOT_3))
        button.bind(ButtonModel("Comprar", ActionKind.ADD_TO_CART, ButtonStyle.BTN_SOLID_LARGE_SUPPORT_SLOT_3))

        val text = button.findViewById<TextView>(R.id.text_product_action)
        // Height, left padding and text size are set by the style, so after the mini bind they
        // show whether any mini value stuck. The expected size converts 16sp to pixels with the
        // view's own display metrics, since textSize reports pixels.
        assertEquals(dp(48), button.findViewById<View>(R.id.main_layout).layoutParams.height)
        assertEquals(0, text.paddingLeft)
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, text.resources.displayMetrics), text.textSize)
    }
}

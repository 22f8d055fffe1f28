/*
 * Binds the text field twice with models that differ only in their action id, then checks that the
 * action view shows the second id in both its text and its tag, so nothing from the first bind is
 * left behind.
 */
package com.brasanor.component

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.input.InputTextModel
import shared.ui.R

/** The design system's text field: its action follows the model bound. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputTextComponentTest {

    @Test
    fun `the action carries the id of the model bound`() {
        val input = InputTextComponent(ApplicationProvider.getApplicationContext())
        input.bind(InputTextModel("", "Chave", actionId = "Colar"))
        input.bind(InputTextModel("", "Chave", actionId = "Limpar"))

        // Text and tag are read from the same view, so a component that updated only one of them
        // fails here.
        val action = input.findViewById<TextView>(R.id.txt_action)
        assertEquals("Limpar", action.text.toString())
        assertEquals("Limpar", action.tag)
    }
}

/*
 * Binds one ChipComponent twice with WordLength.SHORT and reads the chip_text it shows. The same
 * view is reused, so the second bind also shows that a fitting text is not left cut by the first.
 */
package com.brasanor.component.chip

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A chip cuts a text longer than its word length, ending it with an ellipsis. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChipComponentTest {

    @Test
    fun `a text longer than the chip's word length is cut with an ellipsis`() {
        val chip = ChipComponent(ApplicationProvider.getApplicationContext())
        val text = { chip.findViewById<TextView>(R.id.chip_text).text.toString() }

        chip.bind(ChipModel("Promocionais", wordLength = WordLength.SHORT))
        // The twelve-letter word is kept to its first seven letters plus three dots, while the
        // seven-letter word below fits whole.
        assertEquals("Promoci...", text())

        chip.bind(ChipModel("Ofertas", wordLength = WordLength.SHORT))
        assertEquals("Ofertas", text())
    }
}

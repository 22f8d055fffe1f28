/*
 * Binds InputDocumentComponent with a formatted document and reads its children by index. The
 * first three children are InputRectComponent boxes and the fourth is a TextView with the rest of
 * the document. The value joins the digits typed in the boxes with the last eight digits of the
 * document.
 */
package com.brasanor.component.inputdocument

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import mz.inputrect.InputRectComponent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The CPF input: the document's last eight digits show masked; the first three are typed in boxes before them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InputDocumentComponentTest {

    private val input = InputDocumentComponent(ApplicationProvider.getApplicationContext())

    @Test
    fun `only the document's last eight digits show, masked`() {
        input.bind(Model("123.456.789-01"))

        // The text keeps the punctuation after the first three digits, while value holds only the
        // eight digits.
        assertEquals(".456.789-01", (input.getChildAt(3) as TextView).text.toString())
        assertEquals("45678901", input.value)
    }

    @Test
    fun `the digits typed in the boxes come first in the value`() {
        val values = mutableListOf<String>()
        input.getOutput().subscribe { values += it }
        input.bind(Model("123.456.789-01"))
        // Binding twice emits nothing by itself, since the values list ends up holding only the
        // three emissions from typing.
        input.bind(Model("123.456.789-01"))

        "987".forEachIndexed { box, digit -> (input.getChildAt(box) as InputRectComponent).setText(digit.toString()) }

        assertEquals("98745678901", input.value)
        // Each box typed emits the value so far: 9, then 98, then 987, each followed by 45678901.
        assertEquals(listOf("945678901", "9845678901", "98745678901"), values)
    }
}

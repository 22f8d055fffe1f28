/*
 * Checks the masks the forms use. `applyMask` lays a text's digits into the `#` slots of a mask
 * and stops after the last digit. `unmask` keeps only digits. `PhoneMask` formats ten digits as a
 * landline and eleven as a mobile. A field with a mask watcher reformats as each character arrives
 * and keeps the cursor at the end. It runs under a plain `Application`, so the app's own
 * application class is not started.
 */
package shared.mask

import android.app.Application
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import mz.mask.MaskUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The masks the forms type into: digits laid into a mask, phone numbers, a field masked as the user types. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MasksTest {

    @Test
    fun `a mask takes the text's digits and stops at the last one`() {
        assertEquals("01310-100", MaskUtils.applyMask("01310100", "#####-###"))
        // With four digits the mask stops before its dash, leaving no trailing separator.
        assertEquals("0131", MaskUtils.applyMask("0131", "#####-###"))
        // The spaces are dropped and the eleven digits fill the eleven slots.
        assertEquals("123.456.789-09", MaskUtils.applyMask("123 456 789 09", "###.###.###-##"))
        assertEquals("12345678909", MaskUtils.unmask("123.456.789-09"))
    }

    @Test
    fun `a phone number is masked as a landline with ten digits and as a mobile with eleven`() {
        assertEquals("(11) 3456-7890", PhoneMask.format("1134567890"))
        assertEquals("(11) 98765-4321", PhoneMask.format("11987654321"))
        // A twelfth digit is dropped: `43210` becomes `4321`.
        assertEquals("(11) 98765-4321", PhoneMask.format("(11) 98765-43210"))
        assertEquals("11", PhoneMask.getPhoneArea("(11) 98765-4321"))
        // The area code is the first two digits and the phone number the rest.
        assertEquals("987654321", PhoneMask.getPhone("(11) 98765-4321"))
    }

    @Test
    fun `a masked field keeps its mask as the user types and its cursor at the end`() {
        val field = EditText(ApplicationProvider.getApplicationContext())
        field.addTextChangedListener(MaskUtils.mask("##/##/####", field))

        "12052024".forEach { field.append(it.toString()) }

        assertEquals("12/05/2024", field.text.toString())
        // The cursor ends after the last character, although the slashes were inserted behind it.
        assertEquals(field.text.length, field.selectionEnd)
    }
}

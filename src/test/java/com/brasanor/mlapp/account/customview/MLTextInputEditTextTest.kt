/*
 * Checks that the custom field, built in code under an AppCompat light theme with no attribute
 * set, still has an inner edit text that reports itself as a text editor.
 */
package com.brasanor.mlapp.account.customview

import android.app.Application
import android.view.ContextThemeWrapper
import androidx.appcompat.R as AppcompatR
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account's titled text field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MLTextInputEditTextTest {

    @Test
    fun `a field whose layout names no input type takes typed text`() {
        // The null attribute set gives the view no layout attributes at all, so no input type
        // reaches it.
        val field = MLTextInputEditText(ContextThemeWrapper(ApplicationProvider.getApplicationContext(), AppcompatR.style.Theme_AppCompat_Light), null)

        assertTrue(field.editText.onCheckIsTextEditor())
    }
}

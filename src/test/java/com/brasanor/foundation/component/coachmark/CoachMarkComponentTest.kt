/*
 * Binds CoachMarkComponent instances with models that differ only in their preference key and
 * records the events from output, which is subscribed before bind. The first test binds two
 * components with the same key in a row, so the second meets the state left by the first. The
 * shared events list shows that only the first one reported being shown.
 */
package com.brasanor.foundation.component.coachmark

import android.app.Application
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import mz.kj.CoachMarkEvent
import mz.kj.CoachMarkModel
import mz.kj.CoachMarkPalette
import mz.kj.PreferenceKey
import mz.resources.R
import mz.theme.ThemeAware
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The coach mark: one with a key is shown once, and its button reports the tap. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoachMarkComponentTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun model(key: String?) = CoachMarkModel(
        text = "Escolha seu CEP",
        palette = CoachMarkPalette(ThemeAware.defaultTheme(context)),
        buttonText = "Entendi",
        preferenceKey = key?.let(::PreferenceKey)
    )

    @Test
    fun `a coach mark with a key is shown only the first time`() {
        val events = mutableListOf<CoachMarkEvent>()
        val first = CoachMarkComponent(context).apply { output.subscribe { events += it } }
        first.bind(model("zip_code"))
        // The first bind with the key shows the view and emits CoachMarkShown.
        assertEquals(View.VISIBLE, first.visibility)
        assertEquals(listOf<CoachMarkEvent>(CoachMarkEvent.CoachMarkShown), events)

        val again = CoachMarkComponent(context).apply { output.subscribe { events += it } }
        again.bind(model("zip_code"))
        // A second component with the same key stays gone and emits nothing.
        assertEquals(View.GONE, again.visibility)
        assertEquals(1, events.size)
    }

    @Test
    fun `its button reports the tap`() {
        val events = mutableListOf<CoachMarkEvent>()
        val coachMark = CoachMarkComponent(context).apply { output.subscribe { events += it } }
        coachMark.bind(model(null))

        coachMark.findViewById<View>(R.id.btn_positive).performClick()

        // Without a key the coach mark is shown on bind, and the button click then adds
        // CoachMarkButtonClicked after it.
        assertEquals(listOf(CoachMarkEvent.CoachMarkShown, CoachMarkEvent.CoachMarkButtonClicked), events)
    }
}

/*
 * Runs SelfieComponent as the content view of a Robolectric activity and records the
 * Selfie.Command values from output, after bindClicks wires the buttons. The steps depend on their
 * order: a confirm before any picture, then taking the picture, letting the main looper run,
 * confirming, and taking again.
 */
package com.brasanor.component.selfie

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import mz.selfie.Selfie
import mz.selfieres.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The selfie: a photo can be confirmed only once it is taken; taking it again goes back to the camera. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelfieComponentTest {

    @Test
    fun `a photo is confirmed only once taken, and taking another goes back to the camera`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val selfie = SelfieComponent(activity)
        activity.setContentView(selfie)
        val commands = mutableListOf<Selfie.Command>()
        selfie.output.subscribe { commands += it }
        selfie.bindClicks()
        fun click(id: Int) = selfie.findViewById<View>(id).performClick()
        fun shown(id: Int) = selfie.findViewById<View>(id).visibility == View.VISIBLE

        click(R.id.confirm)
        // A confirm before any photo is taken sends no command at all.
        assertTrue(commands.isEmpty())

        click(R.id.take_picture)
        // The group visibility is checked only after the main looper's pending tasks have run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(R.id.confirm_group) && !shown(R.id.camera_group))
        click(R.id.confirm)
        assertEquals(Selfie.Command.TakePicture, commands[0])
        // The confirm command carries a non-empty photo.
        assertTrue((commands[1] as Selfie.Command.Confirm).photo.isNotEmpty())

        click(R.id.take_picture_again)
        assertTrue(shown(R.id.camera_group) && !shown(R.id.confirm_group))
        // Taking again brings back the camera group, and TakeAgain is the third command.
        assertEquals(Selfie.Command.TakeAgain, commands[2])
    }
}

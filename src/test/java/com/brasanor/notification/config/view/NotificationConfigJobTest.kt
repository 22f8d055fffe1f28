/*
 * Tests the notification settings screen against the test backend. open() starts the activity
 * through AppDriver, waits until its RecyclerView shows four rows, and returns the three switch
 * rows that follow the header. Each test first logs in as the seeded customer. The tests check the
 * switches loaded for that customer, saving with and without a stored push token, and that the
 * onboarding dialog appears on the first onboarding open only.
 */
package com.brasanor.notification.config.view

import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.brasanor.mlapp.legacy.storage.UserManager
import com.brasanor.mlapp.testing.AppDriver
import com.brasanor.mlapp.testing.AppIdle
import com.brasanor.mlapp.testing.BackendTestRunner
import com.brasanor.mlapp.testing.TestLogin
import mz.notification.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The notification settings (nothing in the program starts them: their launch intent) show and save the user's. */
@RunWith(BackendTestRunner::class)
class NotificationConfigJobTest {

    private fun open(
        intent: android.content.Intent = NotificationConfigActivity.createIntent(RuntimeEnvironment.getApplication())
    ): Pair<NotificationConfigActivity, List<CompoundButton>> {
        val screen: NotificationConfigActivity = AppDriver.start(intent).current()
        val list = screen.findViewById<RecyclerView>(R.id.notification_preferences)
        // Four children means the header and all three switches are bound; until() fails the test
        // after 30 s otherwise.
        AppIdle.until { list.childCount == 4 }
        // the header, then order status, daily offers, recommendations
        return screen to (1..3).map { list.getChildAt(it) as CompoundButton }
    }

    @Test
    fun theUsersSettingsLoadAndATurnedSwitchIsSaved() {
        TestLogin.seededCustomer()
        UserManager.instance().saveNotificationToken("device-token-1")
        val (screen, switches) = open()
        assertEquals(listOf(true, true, false), switches.map { it.isChecked })

        // Turns the recommendations switch from off to on.
        switches[2].performClick()
        screen.findViewById<android.view.View>(R.id.save).performClick()
        // The toast is checked only after the screen has begun finishing after the save.
        AppIdle.until { screen.isFinishing }
        assertEquals(screen.getString(R.string.notification_config_saved), ShadowToast.getTextOfLatestToast())

        // A second open loads the settings again, so an on recommendations switch shows the change
        // reached the backend.
        assertTrue(open().second[2].isChecked)
    }

    @Test
    fun withoutTheDevicesPushTokenNothingIsSavedAndTheScreenSaysSo() {
        TestLogin.seededCustomer()
        val (screen, switches) = open()
        switches[0].performClick()
        screen.findViewById<android.view.View>(R.id.save).performClick()
        // No push token was stored in this test, and the wait ends on any toast, so the assert
        // below decides which message it was.
        AppIdle.until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(R.string.notification_config_error_saving), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun theOnboardingExplainsTheSettingsOnlyTheFirstTime() {
        TestLogin.seededCustomer()
        val onboarding = NotificationConfigActivity.createOnboardingIntent(RuntimeEnvironment.getApplication())
        open(onboarding)
        AppIdle.until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val first = ShadowDialog.getLatestDialog()
        first.dismiss()

        open(onboarding)
        // The check is that no new dialog appears, so this waits for the app to go quiet rather
        // than for a condition. It then compares object identity with the first dialog.
        AppIdle.settle()
        assertTrue(ShadowDialog.getLatestDialog() === first)
    }
}

/*
 * Checks the location bottom sheet when an address's zip code is edited. The test calls the
 * location call from a coroutine on the main scope, which suspends until the sheet answers. It
 * catches the activity that call starts and starts it through the driver. It then types a new zip
 * code into the sheet's field and confirms it. The suspended call must resume with a success that
 * carries the new digits, and the screen must close.
 */
package com.brasanor.sdk.location.view

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.brasanor.mlapp.testing.AppDriver
import com.brasanor.mlapp.testing.AppIdle
import com.brasanor.mlapp.testing.BackendTestRunner
import com.brasanor.sdk.location.BrasaNorLocationSDK
import com.brasanor.sdk.location.model.AddressLocation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import mz.locationresult.LocationResult
import mz.locationsheet.LocationBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Changing the zip code of an address: the sheet starts with the address's zip code and answers with the new one. */
@RunWith(BackendTestRunner::class)
class LocationBottomSheetJobTest {

    @Test
    fun theSheetTakesANewZipCodeForTheAddressBeingEdited() {
        val app = RuntimeEnvironment.getApplication()
        var result: LocationResult? = null
        // The coroutine stays suspended until the sheet answers, so `result` stays null until
        // then; the test polls it instead of blocking.
        MainScope().launch {
            result = BrasaNorLocationSDK.updateRequestLocation(app, AddressLocation(zipCode = "01310100"), null, MutableSharedFlow(replay = 1))
        }
        // `peek` leaves the intent in the queue; `nextStartedActivity` below takes it and starts
        // it.
        AppIdle.until { shadowOf(app).peekNextStartedActivity() != null }
        val screen: AppCompatActivity = AppDriver.start(shadowOf(app).nextStartedActivity).current()
        assertEquals(LocationBottomSheetActivity::class.java, screen.javaClass)
        // The sheet is registered under its class's qualified name as its tag, so it is found by
        // that name.
        val sheet = screen.supportFragmentManager.findFragmentByTag(LocationBottomSheetFragment::class.qualifiedName)!!
        val input = sheet.requireView().findViewById<EditText>(mz.resources.R.id.zipcode_input)
        // The address's zip code `01310100` appears with its mask applied.
        assertEquals("01310-100", input.text.toString())

        input.setText("22050002")
        sheet.requireView().findViewById<android.view.View>(mz.resources.R.id.continue_button).performClick()
        AppIdle.until { result != null }
        // The answered zip code may carry the mask, so only its digits are compared; a null zip
        // code becomes an empty string and fails the assertion.
        assertEquals("22050002", ((result as LocationResult.Success).address.zipCode ?: "").filter { it.isDigit() })
        AppIdle.until { screen.isFinishing }
    }
}

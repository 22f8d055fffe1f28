/*
 * Hosts a location bottom sheet: onCreate sets the layout and shows the fragment, built with this
 * activity as its finish listener, and onFinish closes the activity when the fragment calls back.
 */
package com.brasanor.sdk.location.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import mz.locationres.LocationLayouts
import mz.locationsheet.LocationBottomSheetFragment

class LocationBottomSheetActivity : AppCompatActivity(), LocationBottomSheetFragment.FinishListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LocationLayouts.activity_bottom_sheet_location)
        // The fragment's qualified class name is used as its tag in the fragment manager.
        LocationBottomSheetFragment.create(this)
            .show(supportFragmentManager, LocationBottomSheetFragment::class.qualifiedName)
    }

    override fun onFinish() {
        finish()
    }
}

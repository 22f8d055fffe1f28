/*
 * Shows the location permission screen and serves as the view for a presenter obtained from
 * LocationInjector. onCreate wires views and click handlers, then starts the presenter, which can
 * call the view methods below to set texts, toggle loading, fetch a location or close. Permission
 * requests, location fetches and settings go through a LocationPermissionHelper that also receives
 * the request config. The zipcode path opens LocationZipcodeActivity with request code 3821 and
 * closes this screen when that returns RESULT_OK. Permission results and back presses reach the
 * presenter through a MainScope that onDestroy cancels.
 */
package com.brasanor.sdk.location.view

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.brasanor.sdk.location.model.LocationRequestConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mz.locationcontract.LocationPermissionPresenter
import mz.locationcontract.LocationPermissionView
import mz.locationdi.LocationInjector
import mz.locationhelper.LocationPermissionHelper
import mz.locationmodel.LocationResult
import mz.locationres.LocationColors
import mz.locationres.LocationIds
import mz.locationres.LocationLayouts
import mz.locationres.LocationStrings

class LocationPermissionActivity :
    AppCompatActivity(),
    LocationPermissionView {
    /**
     * Created in onCreate and cancelled in onDestroy; the isInitialized check there covers an
     * activity destroyed before onCreate assigned it.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var presenter: LocationPermissionPresenter

    /**
     * Views are looked up lazily on first use, so none may be touched before setContentView runs
     * in onCreate.
     */
    private val toolbarArrow: ImageView by lazy { findViewById(LocationIds.appbar_arrow) }
    private val loading: ProgressBar by lazy { findViewById(LocationIds.loading) }
    private val title: TextView by lazy { findViewById(LocationIds.permission_title) }
    private val description: TextView by lazy { findViewById(LocationIds.permission_description) }
    private val requestPermission: TextView by lazy { findViewById(LocationIds.permission_require_button) }
    private val goToLocationByZipcode: TextView by lazy { findViewById(LocationIds.permission_zipcode_button) }

    /**
     * Separate from presenter: this LocationPermissionHelper performs the permission request,
     * location fetch and settings navigation for this activity.
     */
    private val permissionPresenter by lazy { LocationPermissionHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LocationLayouts.activity_location_permission)

        applyStatusBarColor()
        setupToolbar()
        bindClickListeners()

        // Scope and presenter are set after the views and listeners, so presenter.start can call
        // the view methods straight away.
        scope = MainScope()
        presenter = LocationInjector.providePresenter(this)
        presenter.start()
    }

    override fun onDestroy() {
        if (::scope.isInitialized) {
            scope.cancel()
        }
        super.onDestroy()
    }

    override fun showRequestConfig(requestConfig: LocationRequestConfig) {
        // A null title or description falls back to the default string resource; the helper still
        // gets the whole config, disclaimer fields included.
        title.text = requestConfig.title ?: getString(LocationStrings.access_location_permission_default_title)
        description.text =
            requestConfig.description ?: getString(LocationStrings.access_location_permission_default_description)
        permissionPresenter.setRequestConfig(requestConfig)
    }

    override fun hideLoading() {
        requestPermission.isEnabled = true
        goToLocationByZipcode.isEnabled = true
        loading.visibility = View.GONE
    }

    /**
     * Both buttons stay disabled while loading so no second request or navigation can start;
     * hideLoading enables them again.
     */
    override fun showLoading() {
        requestPermission.isEnabled = false
        goToLocationByZipcode.isEnabled = false
        loading.visibility = View.VISIBLE
    }

    /**
     * Suspends until the helper yields a LocationResult for the presenter.
     */
    override suspend fun requestLocation(): LocationResult = permissionPresenter.currentLocation()

    override fun openLocationSettings() { permissionPresenter.openLocationSettings() }

    override fun close() {
        finish()
    }

    // This screen has no continue button, error state or bottom sheet.
    override fun enableContinue(): Nothing =
        throw IllegalAccessError("enableContinue must not be accessed on LocationPermissionActivity")

    override fun disableContinue(): Nothing =
        throw IllegalAccessError("disableContinue must not be accessed on LocationPermissionActivity")

    override fun hideError(): Nothing =
        throw IllegalAccessError("hideError must not be accessed on LocationPermissionActivity")

    override fun showError(): Nothing =
        throw IllegalAccessError("showError must not be accessed on LocationPermissionActivity")

    override fun updateBottomSheetWith(zipcode: String): Nothing =
        throw IllegalAccessError("updateBottomSheetWith must not be accessed on LocationPermissionActivity")

    private fun applyStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, LocationColors.accessPrimary)
    }

    private fun setupToolbar() {
        toolbarArrow.setColorFilter(
            ContextCompat.getColor(toolbarArrow.context, LocationColors.accessLightBackground),
            PorterDuff.Mode.SRC_IN
        )

        // The arrow goes through onBackPressed, so it reaches presenter.handleBack just as the
        // system back button does.
        toolbarArrow.setOnClickListener { onBackPressed() }
    }

    private fun bindClickListeners() {
        requestPermission.setOnClickListener { permissionPresenter.requestPermission() }
        goToLocationByZipcode.setOnClickListener {
            // Request code 3821 must match the check in onActivityResult.
            startActivityForResult(
                Intent(this, LocationZipcodeActivity::class.java),
                3821
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The grant arrays are not inspected here; the presenter is asked to check the permission
        // again, passing false.
        scope.launch(Dispatchers.Main) { presenter.checkPermission(false) }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onBackPressed() {
        // super is not called, so back never finishes the activity by itself; handleBack decides
        // what happens.
        scope.launch(Dispatchers.Main) { presenter.handleBack() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other code or result, for example a cancelled zipcode screen, leaves this screen
        // open.
        if (requestCode == 3821 && resultCode == RESULT_OK) {
            close()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}

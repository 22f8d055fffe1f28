/*
 * Collects a zipcode from the user and acts as the view for a LocationPermissionPresenter. Typed
 * text passes through ZipcodeFormatWatcher, which rewrites the field with the formatted value and
 * reports the unformatted zipcode to the presenter. Pressing continue normalizes the field text
 * and confirms it on a main-thread coroutine. The presenter then drives the screen back through
 * the view callbacks: enabling continue, toggling loading, showing or clearing the error, and
 * finishing with RESULT_OK. Callbacks this screen does not support throw IllegalAccessError.
 */
package com.brasanor.sdk.location.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.brasanor.sdk.location.model.LocationRequestConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import mz.permission.LocationPermissionPresenter
import mz.permission.LocationPermissionView
import mz.text.ZipcodeFormatWatcher

class LocationZipcodeActivity : AppCompatActivity(), LocationPermissionView {

    /**
     * Assigned last in onCreate, so it must not be used by anything that runs before that point.
     */
    private lateinit var presenter: LocationPermissionPresenter

    /**
     * Lazy lookups resolve on first access, so they only work after setContentView has run.
     */
    private val toolbarArrow: ImageView by lazy {
        findViewById<ImageView>(mz.res.Ids.appbar_arrow)
    }

    private val toolbarTitle: TextView by lazy {
        findViewById<TextView>(mz.res.Ids.appbar_title)
    }

    private val continueButton: Button by lazy {
        findViewById<Button>(mz.res.Ids.continue_button)
    }

    private val loading: ProgressBar by lazy {
        findViewById<ProgressBar>(mz.res.Ids.loading)
    }

    private val zipCodeInputLayout: TextInputLayout by lazy {
        findViewById<TextInputLayout>(mz.res.Ids.zipcode_input_layout)
    }

    private val zipCodeInputText: AppCompatEditText by lazy {
        findViewById<AppCompatEditText>(mz.res.Ids.zipcode_input)
    }

    /**
     * Created in onCreate and cancelled in onDestroy, so a pending confirmation stops with the
     * activity.
     */
    private lateinit var scope: CoroutineScope
    /**
     * Remembers the presenter's last enable/disable choice, so hideLoading can restore it after
     * showLoading forced the button off.
     */
    private var continueEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mz.res.Layouts.activity_location_zipcode)

        // These steps touch the lazy views, so they must follow setContentView.
        applyStatusBarColor()
        setupContinueButton()
        initToolbar()
        setupZipCodeListener()

        scope = MainScope()
        presenter = mz.di.LocationPresenterFactory.instance.create(this@LocationZipcodeActivity)
    }

    override fun onDestroy() {
        // The guard keeps onDestroy from throwing if onCreate never reached the scope assignment.
        if (::scope.isInitialized) {
            scope.cancel()
        }
        super.onDestroy()
    }

    private fun initToolbar() {
        toolbarTitle.text = getString(mz.res.Strings.access_location_zipcode_toolbar_title)
        toolbarArrow.setOnClickListener(::onBackArrowClicked)
    }

    private fun onBackArrowClicked(view: View) {
        // Reports RESULT_CANCELED to the caller before leaving through the normal back path.
        setResult(RESULT_CANCELED)
        onBackPressed()
    }

    private fun applyStatusBarColor() {
        window.statusBarColor = ContextCompat.getColor(this, mz.res.Colors.accessLightBackground)
    }

    override fun disableContinue() {
        continueEnabled = false
        continueButton.isEnabled = continueEnabled
    }

    override fun enableContinue() {
        continueEnabled = true
        continueButton.isEnabled = continueEnabled
    }

    override fun showLoading() {
        continueButton.isEnabled = false
        loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        // Restores the stored state rather than re-enabling the button, so a zipcode the presenter
        // rejected stays blocked after loading.
        continueButton.isEnabled = continueEnabled
        loading.visibility = View.GONE
    }
    /**
     *
     * LocationPermissionView
     *
     */
    override fun finishWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    override fun showInvalidZipcodeError() {
        zipCodeInputLayout.error = getString(mz.res.Strings.access_location_zipcode_invalid)
    }

    override fun clearZipcodeError() {
        zipCodeInputLayout.error = null
    }

    override suspend fun checkForLocationPermission(): Nothing {
        // Declared as Nothing, so any call from the presenter fails immediately.
        throw IllegalAccessError("checkForLocationPermission must not be accessed on LocationZipcodeActivity")
    }
    /**
     *
     * LocationPermissionView - not needed
     *
     */
    override fun showPermissionDisclaimed(): Nothing {
        throw IllegalAccessError("showPermissionDisclaimed must not be accessed on LocationZipcodeActivity")
    }

    override fun updateLayoutWith(requestConfig: LocationRequestConfig): Nothing {
        throw IllegalAccessError("updateLayoutWith must not be accessed on LocationZipcodeActivity")
    }

    override fun updateBottomSheetWith(zipcode: String): Nothing {
        throw IllegalAccessError("updateBottomSheetWith must not be accessed on LocationZipcodeActivity")
    }

    private fun setupContinueButton() =
        continueButton.setOnClickListener(::onContinueClicked)

    private fun onContinueClicked(view: View) {
        scope.launch(Dispatchers.Main) {
            // The raw field text is normalized before confirmation, so the presenter never
            // receives the formatting characters.
            presenter.confirmZipcode(mz.util.ZipcodeNormalizer.instance.normalize(zipCodeInputText.text.toString()))
        }
    }

    private fun setupZipCodeListener() =
        zipCodeInputText.addTextChangedListener(
            ZipcodeFormatWatcher { zipcode, zipcodeFormatted ->
                zipCodeInputText.setText(zipcodeFormatted)
                // Moves the caret to the end of the rewritten text so typing continues after the
                // last character.
                zipCodeInputText.setSelection(zipcodeFormatted.length)

                // Passes the unformatted zipcode, not the text now displayed.
                presenter.onZipcodeChanged(zipcode)
            }
        )
}

/*
 * A bottom sheet where the user types or corrects a zip code, acting as the view for the zip code
 * presenter. Typing is reformatted and reported to the presenter. Continue confirms the normalized
 * zip code. The sheet starts with the edited address's zip code. A successful answer marks the
 * sheet as answered before dismissing it. Any other dismissal sends LocationNotFound through
 * LocationInternalConfig. Either way, the host activity is told to finish.
 */
package mz.locationsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import com.brasanor.sdk.location.model.LocationRequestConfig
import com.brasanor.sdk.location.usecase.LocationNotFound
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import mz.di.LocationPresenterFactory
import mz.locationconfig.LocationInternalConfig
import mz.locationresult.LocationResult
import mz.permission.LocationPermissionPresenter
import mz.permission.LocationPermissionView
import mz.text.ZipcodeFormatWatcher
import mz.util.ZipcodeNormalizer

/**
 * The sheet where the user changes the zip code of the address being edited: it starts with that address's zip
 * code; a confirmed zip code that names a place answers the request, closing the sheet without one answers that
 * there is no location.
 */
class LocationBottomSheetFragment : BottomSheetDialogFragment(), LocationPermissionView {

    /** The screen that hosts the sheet and closes with it. */
    interface FinishListener {
        /**
         * Called on every dismissal, whether or not the request was answered.
         */
        fun onFinish()
    }

    private lateinit var presenter: LocationPermissionPresenter
    private lateinit var zipcodeLayout: TextInputLayout
    private lateinit var zipcodeInput: EditText
    private lateinit var continueButton: Button
    private lateinit var loading: ProgressBar
    /**
     * Remembers the presenter's last enable or disable, so hiding loading can restore it.
     */
    private var continueEnabled = false
    /**
     * Becomes true once an answer has been sent; onDismiss uses it so only one answer is ever
     * sent.
     */
    private var answered = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(mz.resources.R.layout.location_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        zipcodeLayout = view.findViewById(mz.resources.R.id.zipcode_input_layout)
        zipcodeInput = view.findViewById(mz.resources.R.id.zipcode_input)
        continueButton = view.findViewById(mz.resources.R.id.continue_button)
        loading = view.findViewById(mz.resources.R.id.loading)
        // The presenter is built after the views are found, because its calls reach them.
        presenter = LocationPresenterFactory.instance.create(this)
        zipcodeInput.addTextChangedListener(ZipcodeFormatWatcher { zipcode, formatted ->
            zipcodeInput.setText(formatted)
            zipcodeInput.setSelection(formatted.length)
            presenter.onZipcodeChanged(zipcode)
        })
        continueButton.setOnClickListener {
            // The view's lifecycle scope cancels the confirmation if the sheet's view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launch {
                // The presenter gets the normalized field text rather than the formatted text.
                presenter.confirmZipcode(ZipcodeNormalizer.instance.normalize(zipcodeInput.text.toString()))
            }
        }
        // setText goes through the text watcher above just as typing would, so the prefilled zip
        // code is formatted and reported too.
        LocationInternalConfig.editableAddressLocation?.zipCode?.let { updateBottomSheetWith(it) }
    }

    override fun disableContinue() {
        continueEnabled = false
        continueButton.isEnabled = false
    }

    override fun enableContinue() {
        continueEnabled = true
        continueButton.isEnabled = true
    }

    /**
     * Loading disables the button whatever the presenter last allowed.
     */
    override fun showLoading() {
        continueButton.isEnabled = false
        loading.visibility = View.VISIBLE
    }

    /**
     * Gives the button back the state the presenter last set, not simply enabled.
     */
    override fun hideLoading() {
        continueButton.isEnabled = continueEnabled
        loading.visibility = View.GONE
    }

    override fun finishWithSuccess() {
        // Marked as answered before dismiss, so onDismiss does not send a failure after the
        // success.
        answered = true
        dismiss()
    }

    override fun showInvalidZipcodeError() {
        zipcodeLayout.error = getString(mz.resources.R.string.access_location_zipcode_invalid)
    }

    override fun clearZipcodeError() {
        zipcodeLayout.error = null
    }

    override fun updateBottomSheetWith(zipcode: String) {
        zipcodeInput.setText(zipcode)
    }

    // The sheet asks for a zip code only.
    override suspend fun checkForLocationPermission() = Unit

    /**
     * The sheet shows no permission disclaimer and ignores the request's texts, so these do
     * nothing.
     */
    override fun showPermissionDisclaimed() = Unit

    override fun updateLayoutWith(requestConfig: LocationRequestConfig) = Unit

    /**
     * Covers every way the sheet closes (swipe, outside tap or back) that did not answer the
     * request.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!answered) {
            answered = true
            // GlobalScope lets the failure still be emitted after the fragment and its view are
            // gone.
            GlobalScope.launch { LocationInternalConfig.emit(LocationResult.Failure(LocationNotFound)) }
        }
        (activity as? FinishListener)?.onFinish()
    }

    companion object {
        /**
         * Each call returns a new sheet; the host activity is reached as a FinishListener when the
         * sheet is dismissed.
         */
        @JvmStatic
        fun create(listener: FinishListener): LocationBottomSheetFragment = LocationBottomSheetFragment()
    }
}
